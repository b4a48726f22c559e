package com.fenvatix.audio.Music.playback;

/**
 * Carries a chunk of encoded MP3 data or a control code.
 */
public class Mp3Data {

    /**
     * Byte count of data. -1 means end of stream, and -1000 means an error given in errorCode.
     */
    int length;
    byte[] data;
    int errorCode;
    public final String className = "com.meltavex.mobile.android.music.ugc.audio.stream.MP3Data";
    
}
