package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The moderator's recommendation of the answer is set: the button says so.
 */
class AnswerAddRecommendCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerAddRecommendCallback(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.isRecommended = true;
		activity.updateRecommendText();
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
	}
}
