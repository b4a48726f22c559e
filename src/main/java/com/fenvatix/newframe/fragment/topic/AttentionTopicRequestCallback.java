/*
 * Handles the followed-topics reply. The refresh spinner stops either way, and then either the
 * parsed topics are shown or the error view with a retry.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.TopicData;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to the followed topics: shows them by category, or the error with a retry.
 */
class AttentionTopicRequestCallback implements ApiRequest.ApiCallback {

	final MyAttentionTopicActivity activity;

	AttentionTopicRequestCallback(MyAttentionTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// Stopped before parsing, so a bad reply does not leave the spinner running.
		activity.finishRefresh();
		try {
			activity.topicData = new TopicData(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			// A reply without a data object takes the failure path with code -1, just as a network
			// error would.
			onFailure(-1, "数据异常");
			return;
		}
		activity.showContent();
		activity.showTopics();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.finishRefresh();
		activity.showContent();
		activity.showError(new AttentionTopicRetryListener(activity), msg);
	}
}
