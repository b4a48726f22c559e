/*
 * Retry action for the error view from RedPaperWebViewClient.onReceivedError. It sets
 * reloadPending and clears hasError before reloading _url. onPageFinished then returns to plain
 * content if this load ends without a new error.
 */
package com.fenvatix.wode.coupon;

import com.obvivo.PageFrame;

class RedPaperReloadCallback implements PageFrame.RetryListener {
    final RedPaperWebFragment.RedPaperWebViewClient webViewClient;
    
    RedPaperReloadCallback(RedPaperWebFragment.RedPaperWebViewClient webViewClient) {
        this.webViewClient = webViewClient;
    }
    
    @Override // com.obvivo.PageFrame.RetryListener
    public void onRetry() {
        this.webViewClient.reloadPending = true;
        this.webViewClient.hasError = false;
        this.webViewClient.fragment.webView.loadUrl(this.webViewClient.fragment._url);
    }
}
