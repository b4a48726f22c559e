/*
 * Handles the moderator task reply. It stops the pull-down spinner, then parses the data into
 * taskInfo and shows it, or shows the error view with a retry.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to the moderator task: shows the progress and the board, or the error with a retry.
 */
class ModeratorTaskCallback implements ApiRequest.ApiCallback {

	final ModeratorTaskActivity activity;

	ModeratorTaskCallback(ModeratorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopRefreshing();
		try {
			// taskInfo is assigned only when parsing succeeds, so after a bad reply it still holds
			// the earlier value.
			activity.taskInfo = new ModeratorTaskInfo(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			// A reply without data is treated like a network failure, with code -1.
			onFailure(-1, "数据异常");
			return;
		}
		activity.showContent();
		activity.showTaskInfo(activity.taskInfo);
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopRefreshing();
		activity.showContent();
		activity.showError(new ModeratorTaskRetryListener(activity), msg);
	}
}
