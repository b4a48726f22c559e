/*
 * Receives the home page response queued by WeMediaHomeFragment.loadData. It ends the refresh
 * state, then routes the holder's data to showError or showData by arg2.
 */
package com.fenvatix.wemedia.fragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wemedia.WeMediaHomeData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class HomeMessageHandler extends Handler {
    final WeMediaHomeFragment fragment;

    HomeMessageHandler(WeMediaHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped.
        if (!fragment.activity.isDestroy()) {
            fragment.completeRefresh();
            fragment.showRefreshView();
            fragment.pageFrame.showContentOnly();
            BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
            // 997 and 999 carry an error string, and 998 carries WeMediaHomeData; any other code
            // only ends the refresh.
            switch (msg.arg2) {
                case 997:
                case 999:
                    fragment.showError((String) holder.data);
                    break;
                case 998:
                    fragment.showData((WeMediaHomeData) holder.data);
                    break;

            }
        }
    }
}
