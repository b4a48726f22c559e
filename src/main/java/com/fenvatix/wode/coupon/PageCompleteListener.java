/*
 * Page-complete callback for the refresh WebView: it posts a RefreshDelayRunnable on the refresh
 * view, which stops the fragment's loading job 200 ms later.
 */
package com.fenvatix.wode.coupon;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

class PageCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener {
    final CouponWebFragment fragment;

    PageCompleteListener(CouponWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageCompelete() {
        fragment.refreshView.postDelayed(new RefreshDelayRunnable(this), 200);
    }
}
