package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Reply to the application: closes the screen once sent, else says why and lets the user try
 * again.
 */
class ApplyModeratorCallback implements ApiRequest.ApiCallback {

	final ApplyModeratorActivity activity;

	ApplyModeratorCallback(ApplyModeratorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, "申请已提交");
		activity.finish();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		activity.submitButton.setClickable(true);
		ToastUtil.show(activity, msg);
	}
}
