/*
 * Network reply handler for the province list. It ends any refresh on every message, then shows
 * the error text when arg2 is 997 or 999; other outcomes are ignored.
 */
package com.fenvatix.wode.wallet;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ProvinceListHandler extends Handler {
    final ProvinceListFragment owner;

    ProvinceListHandler(ProvinceListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Runs before the switch, so the refresh indicator stops whatever the outcome.
        owner.completeRefresh();
        BaseNetResponseHelp.ResponseHolder responseHolder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            // 请求失败，显示错误信息
            case 997:
            case 999:
                owner.showError((String) responseHolder.data);
                break;
            default:
                break;
        }
    }
}
