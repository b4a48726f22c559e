/*
 * Handles the detail response for an event the user attends. Loading is hidden on either outcome;
 * success binds the parsed data, and failure shows the error message.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.ActivitySquareDetail;
import com.fenvatix.newframe.net.ApiRequest;

class MyAttendDetailResponseCallback implements ApiRequest.ApiCallback {

    final MyAttendEventSquareDetailActivity activity;
    MyAttendDetailResponseCallback(MyAttendEventSquareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        JsonParser js = JsonParser.parse(data);
        ActivitySquareDetail eventData = ActivitySquareDetail.parse(js.getObject("data"));
        // Data is bound even when detail is null; guide is set only when detail exists.
        activity.bindEventData(eventData);
        // mobile is copied from detail along with guide. When detail is null, both fields keep
        // their previous values.
        if(eventData.detail!=null) {
            activity.guide=eventData.detail.guide;
            activity.mobile=eventData.detail.mobile;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showError(msg);
    }
}
