package com.fenvatix.newframe.activity;

import android.content.Intent;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * Reply to the cancel request. A screen opened from the list hands its row back with result 210,
 * so the list drops it; then the detail closes.
 */
class BookRequestDetailCallback implements ApiRequest.ApiCallback {

	final BookDetailActivity activity;

	BookRequestDetailCallback(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, "已取消预约");
		if (activity.position >= 0) {
			activity.setResult(210, new Intent().putExtra("position", activity.position));
		}
		activity.finish();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
