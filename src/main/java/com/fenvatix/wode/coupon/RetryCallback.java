/*
 * Retry action for the fragment's error view: it marks the client as reloading with no error, then
 * reloads the full signed url so that onPageFinished restores the content.
 */
package com.fenvatix.wode.coupon;

import com.obvivo.PageFrame;

class RetryCallback implements PageFrame.RetryListener {
    final CouponWebFragment.WebClient webClient;

    RetryCallback(CouponWebFragment.WebClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onRetry() {
        webClient.needsReload = true;
        webClient.hasError = false;
        webClient.fragment.webView.loadUrl(webClient.fragment.url);
    }
}
