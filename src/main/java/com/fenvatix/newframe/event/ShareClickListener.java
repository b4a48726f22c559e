/*
 * Opens the share panel for a square detail screen. When shareInfo is loaded it uses that title,
 * content, image and link; before that it shares a fixed title and text with no image or link.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.newframe.share.ShareHelper;

class ShareClickListener implements View.OnClickListener {
	final BaseEventSquareDetailActivity activity;

	ShareClickListener(BaseEventSquareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareHelper helper = new ShareHelper(activity);
		if (activity.shareInfo == null) {
			helper.shareAll("分享活动信息", "分享活动信息", null, null);
		} else {
			helper.shareAll(activity.shareInfo.title, activity.shareInfo.content, activity.shareInfo.imageUrl, activity.shareInfo.clickUrl);
		}
	}
}
