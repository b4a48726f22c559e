/*
 * Retry action for the error view that CouponWebViewClient.onReceivedError shows. It marks a
 * reload as pending and clears the error flag before reloading the fragment's URL. If that load
 * succeeds, onPageFinished can then swap the error view back to the content.
 */
package com.fenvatix.wode.coupon;

import com.obvivo.PageFrame;

class CouponReloadCallback implements PageFrame.RetryListener {
    final CouponWebViewFragment.CouponWebViewClient webViewClient;
    
    CouponReloadCallback(CouponWebViewFragment.CouponWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }
    
    @Override // com.obvivo.PageFrame.RetryListener
    public void onRetry() {
        this.webViewClient.reloadPending = true;
        this.webViewClient.hasError = false;
        this.webViewClient.fragment.webView.loadUrl(this.webViewClient.fragment._url);
    }
}
