/*
 * Back handler of the question screen: a click just finishes the activity, with no result set.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Back button: closes the question.
 */
class QuestionDetailBackListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailBackListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
