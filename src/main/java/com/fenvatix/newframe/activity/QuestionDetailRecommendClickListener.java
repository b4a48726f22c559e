package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * The moderator recommends the question, or takes the recommendation back.
 */
class QuestionDetailRecommendClickListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailRecommendClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.recommended) {
			activity.cancelRecommend();
		} else {
			activity.recommendAnswer();
		}
	}
}
