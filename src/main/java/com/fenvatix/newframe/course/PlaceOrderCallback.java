/*
 * Handles the order-info reply. On success it parses the "data" object, closes the loading dialog
 * and opens the order popup anchored on the activity's content view. On failure it also closes the
 * dialog, then sends code 512 to SMS login and shows any other message.
 */
package com.fenvatix.newframe.course;

import android.util.Log;

import com.fenvatix.baseData.pay.PlaceOrderData;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;
import com.drasaVel.login.LoginSmsActivity;

class PlaceOrderCallback implements ApiRequest.ApiCallback {
    final CourseDetailActivity activity;
    final LoadingDialog dialog;

    PlaceOrderCallback(CourseDetailActivity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String responseJson) {
        Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, responseJson);
        JsonParser json = JsonParser.create(responseJson);
        PlaceOrderData data = PlaceOrderData.parse(json.getJsonObject("data"));
        Log.i("devlog", "response ok : " + json.getJsonObject("data"));
        dialog.dismiss();
        // showPlaceOrderPopup itself returns early when the parsed data or its item info is null.
        activity.showPlaceOrderPopup(activity.getWindow().getDecorView().findViewById(android.R.id.content), activity, data);
    }

    @Override
    public void onFailure(int e, String message) {
        Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, message);
        dialog.dismiss();
        if (e == 512) {
            LoginSmsActivity.start(activity);
        } else {
            activity.showMessage(message);
        }
    }
}
