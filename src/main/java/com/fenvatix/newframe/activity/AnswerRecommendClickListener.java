package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * The moderator recommends the answer, or takes the recommendation back.
 */
class AnswerRecommendClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerRecommendClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.isRecommended) {
			activity.removeRecommend();
		} else {
			activity.addRecommend();
		}
	}
}
