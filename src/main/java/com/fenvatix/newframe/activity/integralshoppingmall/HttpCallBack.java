package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.net.ApiRequest;

/**
 * Callback of the mall screens: the whole reply text, or the failure's message.
 */
abstract class HttpCallBack implements ApiRequest.ApiCallback {

	public abstract void success(String resultInfo);

	public abstract void handleCacheData(String resultInfo);

	public abstract void error(String errorInfo);

	@Override
	public void onSuccess(String response) {
		success(response);
	}

	@Override
	public void onFailure(int code, String msg) {
		error(msg);
	}
}
