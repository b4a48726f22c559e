/*
 * Copies each page title into the frame's center title and shows the share button only while the
 * title is the invitation-code title, hiding the right-hand buttons otherwise.
 */
package com.fenvatix.wode.invite;

import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class InvitationChromeClient extends WebChromeClient {
	final InvitationFragment fragment;
	InvitationChromeClient(InvitationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		fragment.contentHolder.setCenterTitleText(title);

		if (TextUtils.equals(title, "我的邀请码")) {
			fragment.setupShareButton();
		}
		else {
			fragment.contentHolder.hideRightGroup();
		}
	}
}
