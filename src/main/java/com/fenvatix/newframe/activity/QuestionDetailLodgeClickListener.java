/*
 * Click handler that passes the report button's tap to the question screen's reportQuestion and
 * keeps no state of its own.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Reports the question.
 */
class QuestionDetailLodgeClickListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailLodgeClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reportQuestion();
	}
}
