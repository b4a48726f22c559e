/*
 * Request callback for the detail screen that only writes to the log, the response on success and
 * the message on failure, with no change to the screen.
 */
package com.fenvatix.newframe.event;

import android.util.Log;

import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.net.ApiRequest;

class QuietDetailCallbackB implements ApiRequest.ApiCallback {
	final EventDetailActivity activity;

	QuietDetailCallbackB(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, response);
	}

	@Override
	public void onFailure(int errorCode, String message) {
		Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, message);
	}
}
