/*
 * Closes the answer screen when the back button is tapped, without saving or asking first.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Back button: closes the answer.
 */
class AnswerBackClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerBackClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
