/*
 * Handles the report-reasons reply. It passes the data object, or null when there is none, to
 * parseReasons and then refreshes the reason list. A failure shows the error view with a retry
 * that reloads the reasons.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.common.data.ResponseObject;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

/**
 * Reply to the report reasons: lists them, or shows the error with a retry.
 */
class InformReasonsCallback implements ApiRequest.ApiCallback {

	final InformActivity activity;

	InformReasonsCallback(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		JsonParser data = JsonParser.create(response).getJsonObject("data");
		// A missing data object reaches parseReasons as null instead of failing here.
		activity.parseReasons(data == null ? null : ResponseObject.parse(data.toJsonString()));
		activity.adapter.notifyDataSetChanged();
		activity.showContent();
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showContent();
		activity.showError(new InformRetryListener(activity), msg);
	}
}
