/*
 * Handles an invite-list page by appending the parsed users to selectList, so pages accumulate
 * until a refresh clears the list. It then notifies the adapter, hides loading and calls
 * refreshList. On failure it hides loading, shows the message and also calls refreshList.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.bean.UserListInfo;
import com.fenvatix.newframe.net.ApiRequest;

class MyInviteListResponseCallback implements ApiRequest.ApiCallback {

    final MyInviteAtySelectListActivity activity;
    MyInviteListResponseCallback(MyInviteAtySelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser js = JsonParser.parse(data);
        UserListInfo info = UserListInfo.parse(js.getObject("data"));
        activity.selectList.addAll(info.users);
        // A page of 20 or more users counts as full and keeps load-more on; 19 or fewer users turn
        // it off.
        if(info.users.size()>=20){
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
