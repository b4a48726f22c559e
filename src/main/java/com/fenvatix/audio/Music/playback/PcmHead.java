/*
 * Format packet that the player uses to build its AudioTrack.
 */
package com.fenvatix.audio.Music.playback;

import android.media.AudioFormat;

public class PcmHead extends PcmData {
    int sampleRate;
    /**
     * Holds the AudioFormat mono or stereo output constant.
     */
    int channelConfig;
    int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public final String className2 = "com.meltavex.mobile.android.music.ugc.audio.stream.PcmHead";

}
