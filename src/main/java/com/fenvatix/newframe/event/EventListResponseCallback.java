/*
 * Handles an event-list page response by appending the parsed activities to eventList, so pages
 * accumulate until a refresh clears the list. Both success and failure hide the loading view and
 * call refreshList.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.ActivityListInfo;
import com.fenvatix.newframe.net.ApiRequest;

class EventListResponseCallback implements ApiRequest.ApiCallback {

    final EventListActivity activity;
    EventListResponseCallback(EventListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser js=JsonParser.parse(data);
        ActivityListInfo info=ActivityListInfo.parse(js.getObject("data"));
        activity.eventList.addAll(info.activities);
        // A full page keeps load-more on: for example, 20 items enable it, while 12 items disable
        // it because that page is treated as the last.
        if(info.activities.size()>=20){
            activity.listView.setPullLoadEnable(true);
        }else{
            activity.listView.setPullLoadEnable(false);
        }
        activity.adapter.notifyDataSetChanged();
        activity.hideLoading();
        activity.refreshList();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showError(msg);
        activity.refreshList();
    }
}
