package com.fenvatix.newframe.event;

import com.fenvatix.newframe.bean.ShowItem;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to one page of live shows: the first page replaces the list, later pages add to it; the
 * count line shows how many there are. A failure shows the error with a retry.
 */
class LiveshowDataListener implements ApiRequest.ApiCallback {

	final LiveshowActivity activity;

	LiveshowDataListener(LiveshowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		if (activity.destroyed) {
			return;
		}
		activity.onLoadComplete();
		try {
			JSONObject data = new JSONObject(response).optJSONObject("data");
			JSONArray list = data == null ? null : data.optJSONArray("list");
			if (activity.pageNum == 1) {
				activity.liveshowList.clear();
			}
			for (int i = 0; list != null && i < list.length(); i++) {
				activity.liveshowList.add(new ShowItem(list.getJSONObject(i)));
			}
			activity.showNumView.setText("共" + (data == null ? 0 : data.optInt("total")) + "条现场秀");
			activity.listView.setPullLoadEnable(list != null && list.length() >= activity.pageSize);
		} catch (Exception e) {
			activity.adapter.notifyDataSetChanged();
			onFailure(-1, "数据异常");
			return;
		}
		activity.adapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		if (activity.destroyed) {
			return;
		}
		activity.onLoadComplete();
		activity.showContent();
		activity.showError(new com.fenvatix.newframe.activity.base.MybaseActivity.ErrorRetryListener() {
			@Override
			public void onRetry() {
				activity.pageNum = 1;
				activity.loadData();
			}
		}, msg);
	}
}
