/*
 * Closes the loading dialog opened by VerifyCodeClickListener and reports whether the code was
 * sent; on failure it shows a fixed message and ignores the server's error text.
 */
package com.fenvatix.newframe.checkverify;

import com.fenvatix.newframe.net.ApiRequest;

class VerifyCodeResultCallback implements ApiRequest.ApiCallback {

	final VerifyCodeClickListener listener;

	VerifyCodeResultCallback(VerifyCodeClickListener listener) {
		super();
		this.listener = listener;
	}

	@Override
	public void onSuccess(String response) {
		listener.activity.loadingDialog.dismiss();
		listener.activity.showToast("验证码已发送");
	}

	@Override
	public void onFailure(final int errorCode, String errorMessage) {
		listener.activity.loadingDialog.dismiss();
		listener.activity.showToast("验证码发送失败");
	}
}
