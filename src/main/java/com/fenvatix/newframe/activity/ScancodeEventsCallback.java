/*
 * Loads the merchant's activities into the scan screen. On success it rebuilds activity.events
 * from data.list and fills the event spinner. A parse error or a request failure shows the error
 * view with this object as its retry, and the retry calls loadEvents again.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.ScanEventBean;
import com.fenvatix.newframe.net.ApiRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to the merchant's activities: fills the activity choice, or shows the error with a retry.
 */
class ScancodeEventsCallback implements ApiRequest.ApiCallback, MybaseActivity.ErrorRetryListener {

	final ScancodeActivity activity;

	ScancodeEventsCallback(ScancodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		try {
			JSONObject data = new JSONObject(response).optJSONObject("data");
			JSONArray list = data == null ? null : data.optJSONArray("list");
			// The list is cleared before adding, so a retry replaces the entries rather than
			// duplicating them. A missing data or list object leaves the list empty without an
			// error.
			activity.events.clear();
			for (int i = 0; list != null && i < list.length(); i++) {
				activity.events.add(new ScanEventBean(list.getJSONObject(i)));
			}
		} catch (Exception e) {
			onFailure(-1, "数据异常");
			return;
		}
		// The content view appears only after every entry has parsed.
		activity.showContent();
		activity.fillEventSpinner();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showError(this, msg);
	}

	@Override
	public void onRetry() {
		activity.loadEvents();
	}
}
