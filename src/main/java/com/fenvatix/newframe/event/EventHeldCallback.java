/*
 * Handles the reply to marking a started event as held. Success shows a confirmation and finishes
 * the detail activity reached through the listener held in the field named activity; failure only
 * shows the server message.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.newframe.net.ApiRequest;

class EventHeldCallback implements ApiRequest.ApiCallback {
	final MyStartDetailInviteListener activity;

	EventHeldCallback(MyStartDetailInviteListener activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		activity.activity.showMessage("已举办");
		activity.activity.finish();
	}

	@Override
	public void onFailure(int errorCode, String message) {
		activity.activity.showMessage(message);
	}
}
