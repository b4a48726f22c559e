/*
 * Dispatches getScoreInfo responses for IntegralListFragment: msg.arg2 picks the kind of result
 * and, for 998, msg.what picks the request. Every branch ends with completeRefresh, so the list's
 * refresh state is closed whatever arrives.
 */
package com.fenvatix.wode.vantages;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.integral.IntegralData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class IntegralHandler extends Handler {
    final IntegralListFragment fragment;

    IntegralHandler(IntegralListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // The cast runs before the switch, so every message sent here must carry a ResponseHolder
        // in obj.
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 998:
                switch (msg.what) {
                    case 1401:
                        fragment.updateItem((IntegralData) holder.data);
                        fragment.completeRefresh();
                        break;
                    default:
                        fragment.completeRefresh();
                }
                break;
            // these results carry an error text
            case 997:
            case 999:
                fragment.activity.showToast((String) holder.data);
                // The retry page appears only while integralView is null; once the list view
                // exists, the toast alone reports the error.
                if (fragment.integralView == null) {
                    fragment.contentHelper.showContentOnly();
                    fragment.contentHelper.startBackgroundJob(new RetryListener(this), (String) holder.data);
                }
                fragment.completeRefresh();
                break;

            default:
                fragment.completeRefresh();
                break;
        }
    }
}
