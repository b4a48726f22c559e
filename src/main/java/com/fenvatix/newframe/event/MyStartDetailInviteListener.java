/*
 * When tapped, posts the event id as activity_id to the confirmActivity URL, and
 * EventHeldCallback, given this listener, receives the response. No dialog is shown and no local
 * check runs before the request.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.net.response.ActivityUrls;
import com.fenvatix.newframe.net.ApiRequest;

class MyStartDetailInviteListener implements View.OnClickListener {

    final MyStartEventSquareDetailActivity activity;
    MyStartDetailInviteListener(MyStartEventSquareDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
            //确定按钮发送
            ApiRequest request=new ApiRequest();
            request.addParam("activity_id", activity.eventId);
            request.execute(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, ActivityUrls.confirmActivity(), new EventHeldCallback(this));
    }
}
