/*
 * Retry action for the wallet error page; it reloads the wallet from page 1 through the handler's
 * fragment.
 */
package com.fenvatix.wode.wallet;

import com.obvivo.PageFrame;

class MyWalletRetryListener implements PageFrame.RetryListener {
    final MyWalletHandler outer;

    MyWalletRetryListener(MyWalletHandler handler) {
        outer = handler;
    }

    @Override
    public void onRetry() {
        outer.owner.reloadData();
    }
}
