/*
 * Passes the publish button's tap to the answer screen's sendReply, which sends the typed reply.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Publishes the reply typed.
 */
class AnswerPublishClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerPublishClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendReply();
	}
}
