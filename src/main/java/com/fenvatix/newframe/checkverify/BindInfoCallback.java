/*
 * Handles the bind-status request sent by BindListActivity.loadBindInfo. On success it parses the
 * "data" object into a BindStatus, stores it on the activity and refreshes the status labels; on
 * failure it shows the server's message.
 */
package com.fenvatix.newframe.checkverify;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.BindStatus;
import com.fenvatix.newframe.net.ApiRequest;

class BindInfoCallback implements ApiRequest.ApiCallback {

	final BindListActivity activity;

	BindInfoCallback(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		final JsonParser json = JsonParser.parse(response);
		activity.bindInfo = BindStatus.parse(json.getObject("data"));
		activity.refreshBindStatus();
	}

	@Override
	public void onFailure(final int errorCode, String errorMessage) {
		activity.showToast(errorMessage);
	}
}
