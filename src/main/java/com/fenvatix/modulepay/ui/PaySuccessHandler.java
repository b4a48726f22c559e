/*
 * Receives the coupon query reply for the pay success page and ends its refresh and loading state.
 * It clears the page's stored request through hideRefreshView, then routes the response by status
 * code to the error display or to showPaySuccess.
 */
package com.fenvatix.modulepay.ui;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.pay.PromotionSummaryData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PaySuccessHandler extends Handler{

    final PaySuccessPage page;
    PaySuccessHandler(PaySuccessPage page){
        super();
        this.page= page;
    }

    @Override
    public void handleMessage(Message msg) {
        this.page.completeRefresh();
        this.page.showRefreshView();
        page.headerHolder.showContentOnly();
        // hideRefreshView cancels and drops the page's request handle. A later onReleaseSource
        // then finds nothing to cancel.
        this.page.hideRefreshView();
        // msg.obj must be a ResponseHolder. A status code other than the three below leaves the
        // earlier coupon data in place.
        BaseNetResponseHelp.ResponseHolder response = ( BaseNetResponseHelp.ResponseHolder ) msg.obj;
        // 997 and 999 carry an error message, 998 carries the result
        switch (msg.arg2) {
            case 997:
            case 999:
                this.page.showError((String)response.data);
                break;
             case 998:
                 this.page.showPaySuccess((PromotionSummaryData) response.data);
                break;
        }
    }

}
