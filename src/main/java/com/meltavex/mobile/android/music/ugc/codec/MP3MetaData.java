/*
 * Holds the sample rate, frame size and channel count read from an MP3 frame header. The decoder
 * fills it from its header array and reads the channel count to choose mono or stereo output.
 */
package com.meltavex.mobile.android.music.ugc.codec;

public class MP3MetaData {
    private int sampleRate = 0;
    /**
     * Has no getter and is read only by toString.
     */
    private int frameSize = 0;
    private int channelCount = 0;

    public MP3MetaData(int sampleRate, int frameSize, int channelCount) {
        super();
        this.sampleRate = sampleRate;
        this.frameSize = frameSize;
        this.channelCount = channelCount;
    }

    public int getSampleRate() {
        return this.sampleRate;
    }

    public int getChannelCount() {
        return this.channelCount;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("MP3MetaData [mSamleRate=").append(sampleRate).append(", mFrameSize=")
                .append(frameSize).append(", mChannelCount=").append(channelCount).append("]");
        return builder.toString();
    }
}
