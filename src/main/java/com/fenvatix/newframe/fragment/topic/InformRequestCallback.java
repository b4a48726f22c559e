package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.InformData;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONObject;

/**
 * Reply to one page of the user's reports: added to the list (reloadFirstPage empties it first).
 * A failure shows the error with a retry.
 */
class InformRequestCallback implements ApiRequest.ApiCallback {

	final MyInformActivity activity;

	InformRequestCallback(MyInformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.stopLoading();
		try {
			activity.informData = new InformData(new JSONObject(response).getJSONObject("data"));
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		activity.informList.addAll(activity.informData.items);
		activity.listView.setPullLoadEnable(activity.informList.size() < activity.informData.total);
		activity.adapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.stopLoading();
		activity.showContent();
		activity.showError(new InformRetryListener(activity), msg);
	}
}
