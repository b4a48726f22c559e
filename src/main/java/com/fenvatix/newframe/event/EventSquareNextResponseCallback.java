/*
 * Handles the request-options response for EventSquareNextActivity. On success it logs the raw
 * data, hides loading, appends the parsed requests to the activity's options and calls
 * addOptionViews. On failure it logs the message as an error, hides loading and shows the message.
 */
package com.fenvatix.newframe.event;

import android.util.Log;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.bean.RequestListInfo;
import com.fenvatix.newframe.net.ApiRequest;

class EventSquareNextResponseCallback implements ApiRequest.ApiCallback {

    final EventSquareNextActivity activity;
    EventSquareNextResponseCallback(EventSquareNextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        Log.d(BaseActivity.BASE_KEY,data);
        activity.hideLoading();
        JsonParser js = JsonParser.parse(data);
        RequestListInfo requestListInfo = RequestListInfo.parse(js.getObject("data"));
        // The new requests are appended rather than replacing the list, so any options received
        // earlier remain.
        activity.options.addAll(requestListInfo.requests);

        activity.addOptionViews();
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e(BaseActivity.BASE_KEY,msg);
        activity.hideLoading();
        activity.showError(msg);
    }
}
