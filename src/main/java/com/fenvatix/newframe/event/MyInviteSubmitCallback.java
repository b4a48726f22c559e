/*
 * Handles the invite submission response. A "result" of "1" in the data object shows success, any
 * other value shows failure, and the screen closes in both cases. A request failure instead hides
 * loading, shows the message and refreshes the list without closing the screen.
 */
package com.fenvatix.newframe.event;

import com.fenvatix.util.json.JsonParser;
import com.fenvatix.newframe.net.ApiRequest;

class MyInviteSubmitCallback implements ApiRequest.ApiCallback {

    final MyInviteAtySelectListActivity activity;
    MyInviteSubmitCallback(MyInviteAtySelectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        JsonParser js=JsonParser.parse(data);
        JsonParser data_arr=js.getObject("data");
        //{"result":"1"}
        String result=data_arr.getString("result");
        if(result.equals("1")){
            activity.showMessage("成功");
        }else{
            activity.showMessage("失败");
        }
        activity.finish();
    }

    @Override
    public void onFailure(int code, String msg) {
        activity.hideLoading();
        activity.showError(msg);
        activity.refreshList();
    }
}
