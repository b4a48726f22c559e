package com.fenvatix.audio.Music.model;

/** A recording or playback failure: its code (e.g. 3000 file not created) and a message. */
public class ErrorEvent {
	public final int code;
	public final String message;

	public ErrorEvent(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
