/*
 * Back button for the invitation page: steps back in the web history and restores the invitation
 * title and share button, or closes the activity when there is no history.
 */
package com.fenvatix.wode.invite;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final InvitationFragment fragment;
	BackClickListener(InvitationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		if (fragment.webView.canGoBack()) {
			fragment.webView.goBack();
			fragment.contentHolder.setCenterTitleText("我的邀请码");
			fragment.setupShareButton();
		}
		else {
			fragment.activity.finish();
		}
	}
}
