/*
 * Reloads the fragment's starting url when the user taps retry on the error view that
 * PageWebViewClient.onReceivedError shows.
 */
package com.sylaVia;

import com.obvivo.PageFrame;

// WebViewFragment 中 PageFrame 接口实现类
class RetryLoadListener implements PageFrame.RetryListener{
    final WebViewFragment.PageWebViewClient client;
    RetryLoadListener(WebViewFragment.PageWebViewClient client){
        this.client = client;
    }
    @Override
    public void onRetry() {
        // Clears the error flag and sets needsCallback, so onPageFinished switches the frame back
        // to content once the reload finishes without error.
        client.needsCallback = true;
        client.errorOccurred = false;
        client.fragment.webView.loadUrl(client.fragment.url);

    }
}
