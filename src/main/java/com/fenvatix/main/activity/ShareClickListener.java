/*
 * Opens the social share panel for the activity shown on the page.
 */
package com.fenvatix.main.activity;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.socialShare.SocialShareManager;

class ShareClickListener implements View.OnClickListener {
	final ActivityInfoPage activityInfoPage;

	ShareClickListener(ActivityInfoPage activityInfoPage) {
		this.activityInfoPage = activityInfoPage;
	}

	@Override
	public void onClick(View v) {
		// Taps before data loads, or with no activityItem, do nothing. Without shareInfo, a fixed
		// title and text are shared with no image or link; otherwise its title, content, image URL
		// and click URL are used.
		if (activityInfoPage.activityData != null) {
			if (activityInfoPage.activityData.activityItem != null) {
				ShareInfoData share = activityInfoPage.activityData.activityItem.shareInfo;
				if (share == null) {
					SocialShareManager.show(
							activityInfoPage.activity,
							"分享活动信息", 
							"分享活动信息",
							null, null);
				} else {
					SocialShareManager.show(
							activityInfoPage.activity,
							share.title, share.content,
							share.imageUrl, share.clickUrl);
				}
			}
		}
	}
}
