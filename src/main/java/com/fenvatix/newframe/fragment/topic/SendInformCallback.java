package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Reply to a report: closes the screen with RESULT_OK once it is in, else says why and lets the
 * user send again.
 */
class SendInformCallback implements ApiRequest.ApiCallback {

	final InformActivity activity;

	SendInformCallback(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		ToastUtil.show(activity, "举报成功");
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
		activity.getRightView().setClickable(true);
	}
}
