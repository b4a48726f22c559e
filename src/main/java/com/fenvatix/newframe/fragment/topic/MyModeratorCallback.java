package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorApplyInfo;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to one page of the user's applications: the first page replaces the list, later pages
 * add to it. A failure shows the error with a retry.
 */
class MyModeratorCallback implements ApiRequest.ApiCallback {

	final MyApplyModeratorActivity activity;

	MyModeratorCallback(MyApplyModeratorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopRefreshing();
		try {
			activity.applyInfo = new ModeratorApplyInfo(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		if (activity.page == 1) {
			activity.items.clear();
		}
		activity.items.addAll(activity.applyInfo.items);
		activity.listView.setPullLoadEnable(activity.items.size() < activity.applyInfo.total);
		activity.adapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopRefreshing();
		activity.showContent();
		activity.showError(new MyModeratorRetryListener(activity), msg);
	}
}
