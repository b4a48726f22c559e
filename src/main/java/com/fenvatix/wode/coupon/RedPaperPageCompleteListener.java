/*
 * PullToRefreshWebView calls this when a page completes. It posts a RedPaperStopJobRunnable on the
 * refresh view that runs 200 ms later and stops the fragment's loading indicator.
 */
package com.fenvatix.wode.coupon;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

class RedPaperPageCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener {
    final RedPaperWebFragment fragment;
    
    RedPaperPageCompleteListener(RedPaperWebFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override // com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView.webViewPageCompleteListener
    public void onPageCompelete() {
        this.fragment._refresh.postDelayed(new RedPaperStopJobRunnable(this), 200L);
    }
}
