/*
 * Starts sharing the detail screen's event. recordShare runs first on every click, even when no
 * data has loaded. With an event item but no share info, a generic title and text are shared with
 * a null image and link. With no item, only a message is shown.
 */
package com.fenvatix.newframe.event;

import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ShareInfoData;
import com.fenvatix.newframe.share.ShareHelper;

class EventDetailShareClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	EventDetailShareClickListener(final EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		activity.recordShare();
		if (activity.activityData != null && activity.activityData.activityItem != null) {
			ShareInfoData shareInfo = activity.activityData.activityItem.shareInfo;
			ShareHelper helper = new ShareHelper(activity);
			if (shareInfo == null) {
				helper.shareAll("分享活动信息", "分享活动信息", null, null);
			} else {
				helper.shareAll(shareInfo.title, shareInfo.content, shareInfo.imageUrl, shareInfo.clickUrl);
			}
		} else {
			activity.showMessage("分享信息为空");
		}
	}
}
