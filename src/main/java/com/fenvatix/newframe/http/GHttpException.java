package com.fenvatix.newframe.http;

/**
 * Why a GHttpCallback call failed: the server's code and message (code 0 for a network error).
 */
public class GHttpException extends Exception {
	public final int code;

	public GHttpException(int code, String message) {
		super(message);
		this.code = code;
	}
}
