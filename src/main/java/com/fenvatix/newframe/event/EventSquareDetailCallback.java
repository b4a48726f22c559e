/*
 * Loads the started-event square detail. Success hides loading, parses "data" into an
 * ActivitySquareDetail, stores its shareInfo for ShareClickListener and binds the detail to the
 * screen. Failure hides loading and shows the message.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.newframe.bean.ActivitySquareDetail;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

class EventSquareDetailCallback implements ApiRequest.ApiCallback {
	final MyStartEventSquareDetailActivity activity;

	EventSquareDetailCallback(MyStartEventSquareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.hideLoading();
		ActivitySquareDetail detail = ActivitySquareDetail.parse(JsonParser.parse(response).getObject("data"));
		activity.shareInfo = detail.shareInfo;
		activity.bindEventData(detail);
	}

	@Override
	public void onFailure(int errorCode, String message) {
		activity.hideLoading();
		activity.showError(message);
	}
}
