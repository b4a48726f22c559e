/*
 * Opens the share dialog for the loaded topic. A tap before topicInfo arrives does nothing.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.newframe.share.ShareDialog;

/**
 * Shares the topic once it is loaded.
 */
class TopicShareClickListener implements View.OnClickListener {

	final TopicActivity activity;

	TopicShareClickListener(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.topicInfo == null) {
			return;
		}
		ShareInfoData share = activity.topicInfo.shareInfo;
		// Without the server's share data, the topic title serves as both the title and the text,
		// with no link and no picture.
		if (share == null) {
			new ShareDialog(activity).share(activity.topicInfo.title, activity.topicInfo.title, null, null);
		} else {
			new ShareDialog(activity).share(share.title, share.content, share.clickUrl, share.imageUrl);
		}
	}
}
