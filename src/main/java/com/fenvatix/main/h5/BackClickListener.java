/*
 * Handles the frame's back button: it steps back in WebView history when it can, and otherwise
 * finishes the hosting activity.
 */
package com.fenvatix.main.h5;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	
	final H5WebFragment fragment;
	
	BackClickListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.webView != null && fragment.webView.canGoBack()) {
			fragment.webView.goBack();
		} else {
			fragment.activity.finish();
		}
	}
}
