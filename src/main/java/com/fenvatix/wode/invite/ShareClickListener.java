/*
 * Logs an analytics event and opens the share panel, using the fragment's share info when present,
 * or a fixed title and text with no image or link when it is absent.
 */
package com.fenvatix.wode.invite;

import android.view.View;

import com.fenvatix.socialShare.SocialShareManager;
import com.umeng.analytics.MobclickAgent;

class ShareClickListener implements View.OnClickListener {
	final InvitationFragment fragment;
	ShareClickListener(InvitationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View arg0) {
		MobclickAgent.onEvent(fragment.activity, "InvitationCodeShare");
		if (fragment.shareInfo == null) {
			SocialShareManager.show(fragment.activity, "分享邀请码", "分享邀请码", null, null);
		}
		else {
			SocialShareManager.show(fragment.activity, fragment.shareInfo.title, fragment.shareInfo.content,fragment.shareInfo.imageUrl, fragment.shareInfo.clickUrl);
		}
	}
}
