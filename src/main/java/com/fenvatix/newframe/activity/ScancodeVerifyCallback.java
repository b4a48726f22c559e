package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

/**
 * Reply to checking a scanned card for the chosen activity date: the holder's name, the time and
 * the place, or why it was refused.
 */
class ScancodeVerifyCallback implements ApiRequest.ApiCallback {

	final ScancodeActivity activity;

	ScancodeVerifyCallback(ScancodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		JsonParser data = JsonParser.create(response).getJsonObject("data");
		activity.showResultDialog(true, data.getString("name"), data.getString("time"), data.getString("place"));
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showResultDialog(false, msg, "", "");
	}
}
