/*
 * Receives the pay-info query reply for PayWayOrderPlaceFragment. Every message first stops
 * pending work and finishes the refresh and loading state. It is then routed by arg2 and what:
 * arg2 998 with what 1004 binds the result, and arg2 997 or 999 with what 1004 shows an error. Any
 * other combination changes nothing more.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PayOrderHandler extends Handler {
    final PayWayOrderPlaceFragment fragment;

    PayOrderHandler(PayWayOrderPlaceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        fragment.initRefreshView();
        fragment.completeRefresh();
        fragment.showRefreshView();
        fragment.pageFrame.showContentOnly();
        // msg.obj must be a ResponseHolder; its data is cast to InitPayResData on the 998 path and
        // to String on the 997 and 999 path.
        BaseNetResponseHelp.ResponseHolder responseHolder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 998:
                switch (msg.what) {
                    case 1004:
                        fragment.bindPayInfo((com.fenvatix.baseData.pay.InitPayResData) responseHolder.data);
                        break;

                    default:
                        break;
                }
                break;
            case 997:
            case 999:
                switch (msg.what) {
                    case 1004:
                        fragment.showError((String) responseHolder.data);
                        break;

                    default:
                        break;
                }
                break;

            default:
                break;
        }
    }

}
