package com.fenvatix.newframe.activity;

/**
 * A reply in the status form: code 0 when the server accepted the call (status 1), else -1 with
 * the server's message; mine is the data read from it.
 */
class Result<T> {
	int code;
	String msg;
	T mine;
}
