/*
 * Receives network replies for the installment agreement page on the looper of the thread that
 * builds it. It ends the page's refresh and loading state, then routes the response by status code
 * to the page's error or agreement display.
 */
package com.fenvatix.modulepay.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.fenvatix.baseData.pay.InitInstallmentResData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class InstallmentAgreementHandler extends Handler {

    final InstallmentAgreementPage page;

    InstallmentAgreementHandler(InstallmentAgreementPage page) {
        super();
        this.page = page;
    }

    @Override
    public void handleMessage(Message msg) {
        Log.i(InstallmentAgreementPage.class.getName(),"----------------------------");
        this.page.completeRefresh();
        this.page.showRefreshView();
        this.page.layoutHelper.showContentOnly();
        // msg.obj must be a ResponseHolder. A status code other than the three below leaves the
        // page showing its content with nothing new drawn.
        BaseNetResponseHelp.ResponseHolder response = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // 997 and 999 carry an error message, 998 carries the result
        switch (msg.arg2) {
            case 997:
            case 999:
                this.page.showError((String) response.data);
                break;
            case 998:
                this.page.showAgreement((InitInstallmentResData) response.data);
                break;
        }
    }

}
