package com.fenvatix.newframe.activity;

/**
 * Why a call failed: the server's code and message (code 0 for a network error). An expired
 * login (code 512) reads "Login First".
 */
public class SZJJError {
	public final int errorCode;
	public final String errorMsg;

	SZJJError(int errorCode, String errorMsg) {
		this.errorCode = errorCode;
		this.errorMsg = errorCode == 512 ? "Login First" : errorMsg;
	}
}
