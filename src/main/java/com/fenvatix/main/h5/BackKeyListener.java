/*
 * Handles the hardware back key on the WebView: it goes back in page history and consumes the key,
 * and otherwise returns false so the key passes on.
 */
package com.fenvatix.main.h5;

import android.view.KeyEvent;
import android.view.View;

class BackKeyListener implements View.OnKeyListener {
	
	final H5WebFragment fragment;
	
	BackKeyListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (fragment.webView != null && keyCode == KeyEvent.KEYCODE_BACK && fragment.webView.canGoBack()) {
			fragment.webView.goBack();
			return true;
		}
		return false;
	}
}
