/*
 * Collect button handler: each click calls collectQuestion, with no check of whether the question
 * is already collected.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Collects the question.
 */
class QuestionDetailCollectListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailCollectListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.collectQuestion();
	}
}
