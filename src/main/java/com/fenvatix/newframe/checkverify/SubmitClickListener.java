/*
 * Validates the mobile-bind form and posts it to the bind-account endpoint with type "1", showing
 * the loading dialog until SubmitResultCallback dismisses it.
 */
package com.fenvatix.newframe.checkverify;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.utils.common.EncryptUtils;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.BaseUrls;
import com.lidroid.xutils.http.client.HttpRequest;

class SubmitClickListener implements View.OnClickListener {

	final CheckVerfiyActivity activity;

	SubmitClickListener(CheckVerfiyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String phone = activity.phoneEdit.getText().toString();
		activity.password = activity.passwordEdit.getText().toString();
		activity.passwordConfirm = activity.passwordConfirmEdit.getText().toString();

		// Checks run in the order password, match, phone, code, and the first failure shows its
		// toast and stops; e.g. an empty phone with mismatched passwords reports only the
		// mismatch.
		if (TextUtils.isEmpty(activity.password)) {
			activity.showToast("密码为空");
			return;
		}

		if (!activity.password.equals(activity.passwordConfirm)) {
			activity.showToast("两次输入密码不一致");
			return;
		}

		if (TextUtils.isEmpty(phone)) {
			activity.showToast("手机号为空");
			return;
		}

		final String verifyNum = activity.verifyCodeEdit.getText().toString();
		if (TextUtils.isEmpty(verifyNum)) {
			activity.showToast("验证码为空");
			return;
		}
		// The dialog is shown only after every check passes, so an early return never leaves it
		// open.
		activity.loadingDialog.show();
		ApiRequest request = new ApiRequest();
		request.addParam("account", phone);
		// Only the password is encrypted before sending; the phone and code go as typed.
		request.addParam("password", EncryptUtils.encrypt(activity.password));
		request.addParam("verifyNum", verifyNum);
		request.addParam("type", "1");
		request.send(HttpRequest.HttpMethod.POST, BaseUrls.bindAccountUrl(), new SubmitResultCallback(this));
	}
}
