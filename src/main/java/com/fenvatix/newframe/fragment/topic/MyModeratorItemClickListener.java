/*
 * A tap opens the moderator task screen for the topic of the tapped application.
 */
package com.fenvatix.newframe.fragment.topic;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an application opens its topic's moderator task.
 */
class MyModeratorItemClickListener implements AdapterView.OnItemClickListener {

	final MyApplyModeratorActivity activity;

	MyModeratorItemClickListener(MyApplyModeratorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Checked by row id against items, so any id outside the loaded list, such as a negative
		// one, opens nothing.
		if (id >= 0 && id < activity.items.size()) {
			ModeratorTaskActivity.start(activity, activity.items.get((int) id).topicCode);
		}
	}
}
