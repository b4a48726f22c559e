/*
 * Ends a mobile-bind submission: on either outcome it shows a toast, the server's message on
 * failure, and dismisses the loading dialog opened by SubmitClickListener.
 */
package com.fenvatix.newframe.checkverify;

import com.fenvatix.newframe.net.ApiRequest;

class SubmitResultCallback implements ApiRequest.ApiCallback {

	final SubmitClickListener listener;

	SubmitResultCallback(SubmitClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		listener.activity.showToast("验证成功");
		listener.activity.loadingDialog.dismiss();
	}

	@Override
	public void onFailure(final int errorCode, String errorMessage) {
		listener.activity.showToast(errorMessage);
		listener.activity.loadingDialog.dismiss();
	}
}
