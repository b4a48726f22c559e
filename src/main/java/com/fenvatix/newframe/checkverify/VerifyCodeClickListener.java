/*
 * Requests an SMS code for the entered phone number, which is sent as the "username" parameter.
 */
package com.fenvatix.newframe.checkverify;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.net.response.BaseUrls;
import com.lidroid.xutils.http.client.HttpRequest;

class VerifyCodeClickListener implements View.OnClickListener {

	final CheckVerfiyActivity activity;

	VerifyCodeClickListener(CheckVerfiyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final String phone = activity.phoneEdit.getText().toString();
		if (TextUtils.isEmpty(phone)) {
			activity.showToast("手机号为空");
			return;
		}
		// The countdown starts before the request is sent; the result callbacks leave the button
		// alone, and CountdownHandler re-enables it on 0.
		activity.startCountdown();
		activity.loadingDialog.show();
		ApiRequest request = new ApiRequest();
		request.addParam("username", phone);
		request.send(HttpRequest.HttpMethod.POST, BaseUrls.sendVerifyNumUrl(), new VerifyCodeResultCallback(this));
	}
}
