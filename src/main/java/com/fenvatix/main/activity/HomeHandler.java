/*
 * Passes network replies to NewActivityHomeFragment: a successful 822 reply goes to onDataLoaded,
 * and a 999 failure goes to onLoadFailed. Any other status or request code is ignored, including
 * 997.
 */
package com.fenvatix.main.activity;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.activity.NewActivitySelectListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class HomeHandler extends Handler {
    final NewActivityHomeFragment owner;

    HomeHandler(NewActivityHomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // On failure holder.data is the message, which onLoadFailed replaces with a default text
        // when it is null.
        ResponseHolder holder = (ResponseHolder)msg.obj;
        switch(msg.arg2){
            // 请求成功，822 为筛选数据
            case 998:
                if (msg.what == 822) {
                    owner.onDataLoaded((NewActivitySelectListData)holder.data);
                }
                break;
            // 请求失败
            case 999:
                owner.onLoadFailed((String) holder.data);
                break;
            default:
                break;
        }
    }
}
