package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Reply to the posted show: closes the screen once it is in, else says why and lets the user
 * send again.
 */
class RightsEventPublishCallback implements ApiRequest.ApiCallback {

	final RightsEventPublishShowActivity activity;

	RightsEventPublishCallback(RightsEventPublishShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, "发布成功");
		activity.finish();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		activity.getRightView().setClickable(true);
		ToastUtil.show(activity, msg);
	}
}
