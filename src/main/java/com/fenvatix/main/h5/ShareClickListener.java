/*
 * Opens the share sheet from the share button, using the fragment's share data; with none it uses
 * a fixed Chinese title and text meaning share course info, with no image or link.
 */
package com.fenvatix.main.h5;

import android.view.View;

import com.fenvatix.socialShare.SocialShareManager;

class ShareClickListener implements View.OnClickListener {
	
	final H5WebFragment fragment;
	
	ShareClickListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (fragment.shareInfo == null) {
			SocialShareManager.show(fragment.activity, "分享课程信息","分享课程信息", null, null);
		} else {
			SocialShareManager.show(fragment.activity, fragment.shareInfo.title,
					fragment.shareInfo.content, fragment.shareInfo.imageUrl, fragment.shareInfo.clickUrl);
		}
	}
}
