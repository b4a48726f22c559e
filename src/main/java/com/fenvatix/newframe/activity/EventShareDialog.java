/*
 * Holds an activity and its share info; show() opens a share dialog with the info's title,
 * content, click link and picture link, in that order.
 */
package com.fenvatix.newframe.activity;

import android.app.Activity;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.newframe.share.ShareDialog;

/**
 * Shares an item's share info (title, text, link, picture).
 */
class EventShareDialog {

	private final Activity activity;
	private final ShareInfoData share;

	EventShareDialog(Activity activity, ShareInfoData share) {
		this.activity = activity;
		this.share = share;
	}

	void show() {
		new ShareDialog(activity).share(share.title, share.content, share.clickUrl, share.imageUrl);
	}
}
