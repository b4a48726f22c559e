/*
 * Decoded PCM packet passed from decoder to player.
 */
package com.fenvatix.audio.Music.playback;

public class PcmData {
	/**
	 * Sample count; -1 marks end of stream, -1000 an error.
	 */
	int length;

	short[] samples;
	int errorCode;
	public final String className = "com.meltavex.mobile.android.music.ugc.audio.stream.PcmData";
}
