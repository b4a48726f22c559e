/*
 * Opens the ask screen for this topic. Before the header loads topicInfo is null, so an empty
 * title is passed instead.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Asks a question in this topic.
 */
class TopicGotoClickListener implements View.OnClickListener {

	final TopicActivity activity;

	TopicGotoClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AskActivity.start(activity, activity.topicCode, activity.topicInfo == null ? "" : activity.topicInfo.title);
	}
}
