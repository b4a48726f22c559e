/*
 * Handles replies for the withdrawal screen. Every message first cancels the frame's background
 * job. Then arg2 998 dispatches on what, with 1702 for the submit result and 1704 for the bank
 * card, while 997 and 999 show the error text as a toast.
 */
package com.fenvatix.wode.wallet;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.fenvatix.baseData.wallet.MyBankData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class WithdrawCashHandler extends Handler {
    final WithdrawCashFragment owner;

    WithdrawCashHandler(WithdrawCashFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        BaseNetResponseHelp.ResponseHolder data = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        owner.titleLayout.cancelBackgroundJob();
        switch (msg.arg2) {
            // 请求成功
            case 998:
                switch (msg.what) {
                    case 1702://提交提现请求
                        String status = (String) data.data;
                        // Only the string "1" counts as success; null or any other value shows the
                        // failure toast, and the screen stays open.
                        if (TextUtils.equals("1", status)) {
                            owner.activity.showToast("提交成功！");
                            owner.activity.finish();
                        } else {
                            owner.activity.showToast("提交失败！");
                        }
                        break;


                    case 1704://获取银行卡信息
                        owner.bankData = (MyBankData) data.data;
                        owner.showBankInfo();
                        break;

                }
                break;
            // 请求失败，显示错误信息
            case 997:
            case 999:
                owner.activity.showToast((String) data.data);
                // The retry page is shown only when the content view is missing; otherwise the
                // toast alone reports the error.
                if (owner.contentView == null) {
                    owner.titleLayout.showErrorWithRetry(new AccountManagerCallback(this), (String) data.data);
                }
                break;
            default:
                break;
        }
    }
}
