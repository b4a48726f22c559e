/*
 * Retry handler for the error screen: marks the web client as reloading without error, then loads
 * digestUrl again.
 */
package com.fenvatix.wode.invite;

import com.obvivo.PageFrame;

class ReloadCallback implements PageFrame.RetryListener {
	final InvitationFragment.InvitationWebClient owner;
	ReloadCallback(InvitationFragment.InvitationWebClient owner) {
		this.owner = owner;
	}
	@Override
	public void onRetry() {
		owner.needsReload = true;
		owner.hasError = false;
		owner.fragment.webView.loadUrl(owner.fragment.digestUrl);
	}
}
