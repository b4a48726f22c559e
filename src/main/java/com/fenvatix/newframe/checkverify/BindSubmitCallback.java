/*
 * Handles the bind-account post from BindListActivity.requestBindAccount: success reloads the bind
 * status so the labels update, failure shows the server's message.
 */
package com.fenvatix.newframe.checkverify;

import com.fenvatix.newframe.net.ApiRequest;

class BindSubmitCallback implements ApiRequest.ApiCallback {

	final BindListActivity activity;

	BindSubmitCallback(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.loadBindInfo();
	}

	@Override
	public void onFailure(final int errorCode, String errorMessage) {
		activity.showToast(errorMessage);
	}
}
