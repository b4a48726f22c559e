package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;

/**
 * Callback in the shape of the async-http response handler these screens were written for: the
 * reply text on success, else the failure with its code (0 for a network error).
 */
abstract class AsyncHttpResponseHandler implements ApiRequest.ApiCallback {

	@Override
	public abstract void onSuccess(String content);

	public abstract void onFailure(Throwable error, int errorNo);

	@Override
	public void onFailure(int code, String msg) {
		onFailure(new Exception(msg), code);
	}
}
