/*
 * Retry listener for the error page that reloads user info through the handler's fragment.
 */
package com.fenvatix.wode.vipcard;

import com.obvivo.PageFrame;

class ReloadCallback implements PageFrame.RetryListener {
	final VipCardHandler handler;

	ReloadCallback(VipCardHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onRetry() {
		handler.fragment.loadData();
	}
}
