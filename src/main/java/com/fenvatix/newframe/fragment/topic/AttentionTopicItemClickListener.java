/*
 * Opens the followers screen for the sub-topic at the tapped position within one topic group.
 */
package com.fenvatix.newframe.fragment.topic;

import android.view.View;
import android.widget.AdapterView;

import com.fenvatix.newframe.bean.topic.TopicGroup;

/**
 * A tap on a followed topic shows who else follows it.
 */
class AttentionTopicItemClickListener implements AdapterView.OnItemClickListener {

	final MyAttentionTopicActivity activity;
	final TopicGroup group;

	AttentionTopicItemClickListener(MyAttentionTopicActivity activity, TopicGroup group) {
		this.activity = activity;
		this.group = group;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes group.subTopics directly, so the list must show that list in the
		// same order, with no header rows.
		AttentionTopicUserActivity.start(activity, group.subTopics.get(position).id);
	}
}
