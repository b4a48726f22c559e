/*
 * Handles the reply that loads the topic's header. It parses data into the activity's topicInfo,
 * copies its focus flag, then shows the content and binds the header. A parse error goes to
 * onFailure.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.baseData.topic.TopicInfo;
import com.fenvatix.newframe.activity.base.MyBaseFragmentActivity;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * The topic's head is shown; a failure shows the message with a retry.
 */
class TopicDetailCallback implements ApiRequest.ApiCallback {

	final TopicActivity activity;

	TopicDetailCallback(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			activity.topicInfo = new TopicInfo(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		// The focus state is copied only after the parse succeeded, so a bad reply leaves both
		// topicInfo and the focus state as they were.
		activity.topicFocusState = activity.topicInfo.focusFlag;
		activity.showContent();
		activity.bindTopic();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showContent();
		// The retry calls loadTopic, which repeats the whole header load.
		activity.showError(new MyBaseFragmentActivity.ErrorRetryListener() {
			@Override
			public void onRetry() {
				activity.loadTopic();
			}
		}, msg);
	}
}
