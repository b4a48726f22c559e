/*
 * Routes network replies to ActivityListFragment by the arg2 status and the what request code.
 * Failures lower pageNumber again and show the error text; successes go to onListLoaded or
 * onFilterDataLoaded.
 */
package com.fenvatix.main.activity;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.activity.ActivityListData;
import com.fenvatix.baseData.activity.NewActivitySelectListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class ActivityListHandler extends Handler {
    final ActivityListFragment owner;

    ActivityListHandler(ActivityListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // holder.data holds the error string on failure and the parsed data on success.
        ResponseHolder holder = (ResponseHolder)msg.obj;
        switch(msg.arg2){
            // 请求失败
            case 997:
            case 999:
                // Only pages past the first are lowered, so pageNumber never drops below 1 here.
                if (owner.requestParams.pageNumber > 1) {
                    owner.requestParams.pageNumber --;
                }
                owner.showError((String) holder.data);
                break;
            // 请求成功：820 为活动列表，822 为筛选数据
            case 998:
                if (msg.what == 820) {
                    owner.onListLoaded((ActivityListData)holder.data);
                } else if (msg.what == 822) {
                    owner.onFilterDataLoaded((NewActivitySelectListData)holder.data);
                }
                break;
            default:
                break;
        }
        // Runs for every message, whatever its status.
        owner.completeRefresh();
    }
}
