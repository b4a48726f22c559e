/*
 * Handles the event square detail response. The loading view is hidden first on either outcome;
 * then success binds the parsed ActivitySquareDetail, and failure shows the error message.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.ActivitySquareDetail;
import com.fenvatix.newframe.net.ApiRequest;

class EventSquareDetailResponseCallback implements ApiRequest.ApiCallback {

    final EventSquareDetailActivity activity;
    EventSquareDetailResponseCallback(EventSquareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.hideLoading();
        JsonParser js = JsonParser.parse(data);
        ActivitySquareDetail detail = ActivitySquareDetail.parse(js.getObject("data"));
        // If the response has no detail object, nothing is bound and the screen stays as it was.
        if(detail.detail!=null){
            activity.bindEventData(detail);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showError(msg);
    }
}
