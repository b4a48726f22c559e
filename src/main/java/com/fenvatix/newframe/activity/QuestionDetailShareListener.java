/*
 * Click handler that passes the share button's tap to the question screen's shareQuestion and
 * keeps no state.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Shares the question.
 */
class QuestionDetailShareListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailShareListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareQuestion();
	}
}
