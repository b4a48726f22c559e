/*
 * Handles the reply to a place-order request from the detail screen. Success parses "data" into
 * PlaceOrderData and shows the order popup. Both outcomes dismiss the loading dialog before
 * anything else is shown.
 */
package com.fenvatix.newframe.event;

import android.util.Log;

import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.login.LoginSmsActivity;

class PayOrderCallback implements ApiRequest.ApiCallback {
	final EventDetailActivity activity;
	final LoadingDialog dialog;

	PayOrderCallback(EventDetailActivity activity, LoadingDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(String context) {
		Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, context);
		JsonParser parser = JsonParser.parse(context);
		PlaceOrderData placeOrderData = PlaceOrderData.parse(parser.getObject("data"));
		Log.i("order", "response ok : " + parser.getObject("data"));
		dialog.dismiss();
		// android.R.id.content is the root of the activity's layout, and here it anchors the
		// popup.
		activity.showPlaceOrderPopup(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity, placeOrderData);
	}

	@Override
	public void onFailure(int errorCode, String message) {
		Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, message);
		dialog.dismiss();
		// 512: the user is not logged in
		if (errorCode == 512) {
			LoginSmsActivity.start(activity);
		} else {
			// Any other error code shows the server's message instead.
			activity.showMessage(message);
		}
	}
}
