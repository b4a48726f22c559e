/*
 * PullToRefreshWebView calls this when a page completes. It posts a CouponStopJobRunnable on the
 * refresh view that runs 200 ms later and stops the fragment's loading indicator.
 */
package com.fenvatix.wode.coupon;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

class CouponPageCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener {
    final CouponWebViewFragment fragment;
    
    CouponPageCompleteListener(CouponWebViewFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override // com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView.webViewPageCompleteListener
    public void onPageCompelete() {
        this.fragment._refresh.postDelayed(new CouponStopJobRunnable(this), 200L);
    }
}
