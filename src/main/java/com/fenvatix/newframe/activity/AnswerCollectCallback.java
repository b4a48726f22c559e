/*
 * Handles the reply to a collect or uncollect request on the answer screen. The flag given at
 * construction decides which state is written into the answer data, which icon shows and which
 * message is toasted.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.newframe.util.ToastUtil;

/**
 * The answer is collected (or, for AnswerUncollectCallback, out of the collection): the icon
 * shows it.
 */
class AnswerCollectCallback implements ApiRequest.ApiCallback {

	final AnswerDetailActivity activity;
	final boolean collected;

	AnswerCollectCallback(AnswerDetailActivity activity) {
		this(activity, true);
	}

	AnswerCollectCallback(AnswerDetailActivity activity, boolean collected) {
		this.activity = activity;
		this.collected = collected;
	}

	@Override
	public void onSuccess(String response) {
		// Dismissed on both the success and the failure path, so the progress dialog does not stay
		// up after the reply.
		activity.dialog.dismiss();
		// Stored in detailData so that AnswerCollectClickListener sends the opposite request on
		// the next tap.
		activity.detailData.collected = collected;
		activity.collectButton.setImageResource(collected ? R.drawable.iv_collected : R.drawable.iv_uncollect);
		ToastUtil.show(activity, collected ? "收藏成功" : "已取消收藏");
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.dialog.dismiss();
		ToastUtil.show(activity, msg);
	}
}
