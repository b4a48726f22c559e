package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The moderator's recommendation of the answer is taken back: the button says so.
 */
class AnswerRemoveRecommendCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;

	AnswerRemoveRecommendCallback(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.isRecommended = false;
		activity.updateRecommendText();
	}

	@Override
	public void onFailure(int code, String msg) {
		ToastUtil.show(activity, msg);
	}
}
