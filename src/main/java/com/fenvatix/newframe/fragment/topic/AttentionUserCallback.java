/*
 * Handles a page of a topic's followers. It parses the topic header into topicInfo and adds the
 * users to the activity's users list, which the grid adapter reads; page 1 replaces them. A bad
 * reply or a failure shows the error view with a retry.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.baseData.topic.TopicUser;
import com.fenvatix.newframe.bean.topic.TopicDetail;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to a topic's followers: the topic, and the followers added to the grid. A failure shows
 * the error with a retry.
 */
class AttentionUserCallback implements ApiRequest.ApiCallback {

	final AttentionTopicUserActivity activity;

	AttentionUserCallback(AttentionTopicUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopRefreshing();
		try {
			JSONObject data = new JSONObject(response).getJSONObject("data");
			activity.topicInfo = new TopicDetail(data.getJSONObject("topic"));
			JSONArray list = data.optJSONArray("list");
			// Page 1 is a fresh load, so earlier followers are dropped; on page 2 the new users
			// are added after page 1's.
			if (activity.page == 1) {
				activity.users.clear();
			}
			for (int i = 0; list != null && i < list.length(); i++) {
				activity.users.add(new TopicUser(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			// Notified before failing, because by the time parsing stopped, users may already have
			// been cleared or partly filled.
			activity.adapter.notifyDataSetChanged();
			onFailure(-1, "数据异常");
			return;
		}
		activity.adapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopRefreshing();
		activity.showContent();
		activity.showError(new AttentionUserRetryListener(activity), msg);
	}
}
