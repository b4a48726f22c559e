/*
 * Passes the share button's tap to the answer screen's shareAnswer, which does the sharing.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Shares the answer.
 */
class AnswerShareClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerShareClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.shareAnswer();
	}
}
