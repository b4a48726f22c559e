/*
 * Handles the reply to withdrawing the recommendation. Both outcomes dismiss the progress dialog;
 * success clears the recommended flag and refreshes the button text, and failure shows the
 * server's message.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The moderator's recommendation of the question is taken back: the button says so.
 */
class QuestionDetailCancelRecommendCallback implements ApiRequest.ApiCallback {

	final QuestionDetailActivity activity;

	QuestionDetailCancelRecommendCallback(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.dialog.dismiss();
		activity.recommended = false;
		activity.updateRecommendText();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
