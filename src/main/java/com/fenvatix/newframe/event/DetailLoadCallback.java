/*
 * Receives the event detail response for EventDetailActivity. On success it parses the "data"
 * object into activityData, then binds the info, builds the tabs and sets the page listener in
 * that order before hiding the loading view. A failure hides loading and shows the error message.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

class DetailLoadCallback implements ApiRequest.ApiCallback {
	final EventDetailActivity activity;

	DetailLoadCallback(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		JsonParser parser = JsonParser.parse(response);
		activity.activityData = ActivityInfoData.parse(parser.getObject("data"));
		activity.bindActivityInfo();
		activity.setupTabs();
		activity.setPageChangeListener();
		activity.hideLoading();
	}

	@Override
	public void onFailure(int errorCode, String message) {
		activity.hideLoading();
		activity.showError(message);
	}
}
