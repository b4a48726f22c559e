/*
 * Handles the reply to the recommend request. Success and failure both dismiss the activity's
 * progress dialog first.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The moderator's recommendation of the question is set: the button says so.
 */
class QuestionDetailRecommendCallback implements ApiRequest.ApiCallback {

	final QuestionDetailActivity activity;

	QuestionDetailRecommendCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		// The flag is set before updateRecommendText so the button reads the new state. The
		// recommend click listener also reads it to choose cancelRecommend on the next tap.
		activity.recommended = true;
		activity.updateRecommendText();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
