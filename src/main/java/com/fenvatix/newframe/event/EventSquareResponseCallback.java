/*
 * Handles a square-list page response by appending the items to squareItems, enabling load-more
 * only for full pages of 20 or more, and refreshing the list. Both success and failure hide
 * loading and call refreshList.
 */
package com.fenvatix.newframe.event;

import android.util.Log;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.bean.ActivitySquareList;
import com.fenvatix.newframe.net.ApiRequest;

class EventSquareResponseCallback implements ApiRequest.ApiCallback {

    final EventSquareActivity activity;
    EventSquareResponseCallback(EventSquareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        Log.d(BaseActivity.BASE_KEY,data);
        JsonParser js=JsonParser.parse(data);
        ActivitySquareList l=ActivitySquareList.parse(js.getObject("data"));

        // An empty page shows the no-events message but still runs the remaining steps, so
        // load-more is turned off and the list refresh completes.
        if(l.items.size()==0){
            activity.showError("当前城市目前还没有活动");
        }
        if(l.items.size()>=20){
            activity.listView.setPullLoadEnable(true);
        }else{
            activity.listView.setPullLoadEnable(false);
        }
        activity.squareItems.addAll(l.items);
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
