/*
 * Toggles following on a tap. The activity's focused flag chooses unfollowTopic or followTopic,
 * and the unfollow reply sets that flag back to false.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Follows the topic, or stops following it.
 */
class TopicFollowIconClickListener implements View.OnClickListener {

	final TopicActivity activity;

	TopicFollowIconClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.focused) {
			activity.unfollowTopic();
		} else {
			activity.followTopic();
		}
	}
}
