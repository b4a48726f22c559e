/*
 * Routes the consumption check reply to ConsumCheckResultFragment. An arg2 of 998 passes the
 * PayResultData to showResult, and 997 or 999 passes a message string to showError.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.pay.PayResultData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ResultMessageHandler extends Handler {

    final ConsumCheckResultFragment page ;

     ResultMessageHandler(ConsumCheckResultFragment page) {
        this.page = page ;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // Unlike OrderCentreHandler, this handler does not complete the refresh itself; showResult
        // does that on success.
        switch (msg.arg2) {
            case 998:
                page.showResult((PayResultData) holder.data);
                break;
            case 997:
            case 999:
                page.showError((String) holder.data);
                break;
        }
    }
}
