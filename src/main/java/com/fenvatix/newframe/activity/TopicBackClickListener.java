/*
 * Click handler that closes the topic screen by calling finish, without saving anything or asking
 * first.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Back button: closes the topic.
 */
class TopicBackClickListener implements View.OnClickListener {

	final TopicActivity activity;

	TopicBackClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
