/*
 * Passes the praise button's tap to zanAnswer; the praise icon and count are updated elsewhere.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Praises the answer.
 */
class AnswerZanClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerZanClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.zanAnswer();
	}
}
