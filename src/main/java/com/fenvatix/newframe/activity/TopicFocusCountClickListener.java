/*
 * Opens the list of the topic's followers. Only topicCode is passed, so it needs none of the
 * loaded topicInfo.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.newframe.fragment.topic.AttentionTopicUserActivity;

/**
 * The followers' count opens the topic's followers.
 */
class TopicFocusCountClickListener implements View.OnClickListener {

	final TopicActivity activity;

	TopicFocusCountClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AttentionTopicUserActivity.start(activity, activity.topicCode);
	}
}
