/*
 * Runs when the frame's retry is pressed: it marks a pending reload, clears the error flag and
 * reloads the fragment's stored URL.
 */
package com.fenvatix.main.h5;

import com.obvivo.PageFrame;

class RetryCallback implements PageFrame.RetryListener {
	
	final H5WebFragment.H5WebViewClient webClient;
	
	RetryCallback(H5WebFragment.H5WebViewClient webClient) {
		this.webClient = webClient;
	}
	
	@Override
	public void onRetry() {
		webClient.reloadPending = true;
		webClient.errorOccurred = false;
		webClient.outer.webView.loadUrl(webClient.outer.url);
	}
}
