package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;

/**
 * Callback in the shape of the request library these screens were written for: the reply text,
 * which Json2Result / JsonParseMemberCard read, or the failure code.
 */
abstract class RequestCallBack<T> implements ApiRequest.ApiCallback {

	public abstract void onFailure(int stateCode);

	public abstract void onSuccess(StringBuilder sb);

	@Override
	public void onFailure(int code, String msg) {
		onFailure(code);
	}

	@Override
	public void onSuccess(String response) {
		onSuccess(new StringBuilder(response));
	}
}
