package com.fenvatix.newframe.share;

import android.app.Activity;

/**
 * Shares a title, text, link and picture to the platforms ShareHelper offers.
 */
public class ShareDialog {

	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	public void share(String title, String content, String url, String imageUrl) {
		new ShareHelper(activity).shareAll(title, content, imageUrl, url);
	}
}
