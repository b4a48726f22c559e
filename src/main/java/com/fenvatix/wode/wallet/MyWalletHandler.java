/*
 * Routes network replies for the wallet screen: arg2 gives the outcome and what gives the request.
 * A wallet reply goes to showWallet. A failure shows a toast and, only if no wallet has been shown
 * yet, an error page whose retry reloads from page 1. Every path ends in completeRefresh.
 */
package com.fenvatix.wode.wallet;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.wallet.IncomeSummary;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class MyWalletHandler extends Handler {
    final MyWalletFragment owner;
    /**
     * Set after the first successful wallet reply; from then on, failures only show a toast and
     * the list stays on screen.
     */
    private boolean walletShown;

    MyWalletHandler(MyWalletFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be a ResponseHolder; arg2 gives the outcome and what gives the request.
        BaseNetResponseHelp.ResponseHolder responseHolder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            // 请求成功
            case 998:
                switch (msg.what) {
                    // 钱包数据
                    case 1701:
                        IncomeSummary items = (IncomeSummary) responseHolder.data;
                        owner.showWallet(items);
                        walletShown = true;
                        owner.completeRefresh();
                        break;

                    default:

                        owner.completeRefresh();
                        break;
                }
                break;
            // 请求失败，显示错误信息
            case 999:
            // There is no break here, so failures fall through to default and also complete the
            // refresh.
            case 997:
                owner.hostActivity.showToast((String) responseHolder.data);
                if (!walletShown) {
                    owner.titleLayout.showContentOnly();
                    owner.titleLayout.showErrorWithRetry(new MyWalletRetryListener(this), (String) responseHolder.data);
                }
            default:
                owner.completeRefresh();
                break;
        }
    }
}
