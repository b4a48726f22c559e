/*
 * Handles the reply to the pay-info request started by SelectPayWayFragment.loadData. Every
 * message first stops pending work and ends the refresh state. msg.arg2 then selects the error
 * path (997 or 999) or the success path (998), and each path acts only on request code 1004.
 */
package com.fenvatix.modulepay.placeorder;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PayWayHandler extends Handler {
    final SelectPayWayFragment fragment;

    PayWayHandler(SelectPayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        // These steps run before any code is checked, so the loading view is cleared even for
        // codes that are otherwise ignored.
        fragment.initRefreshView();
        //刷新完成
        fragment.completeRefresh();
        fragment.showRefreshView();
        fragment.layoutHelper.showContentOnly();

        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // holder.data is a String message on the error path and an InitPayResData on the success
        // path; the casts below depend on that.
        switch (msg.arg2) {
            case 997:
            case 999:
                switch (msg.what) {

                    case 1004://购买时请求初始化接口

                        //显示错误信息
                        fragment.showError((String) holder.data);
                        break;
                }

                break;
            case 998:
                switch (msg.what) {
                    case 1004: {

                        fragment.showPayInfo((InitPayResData) holder.data);
                    }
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
