/*
 * Opens a chat with the user in the activity's userInfo, or starts SMS login when the viewer is
 * not signed in.
 */
package com.fenvatix.main.activity;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;

class ChatClickListener implements View.OnClickListener {
	final ActivityInfoPage activityInfoPage;
	final ActivityInfoData activityData;

	ChatClickListener(ActivityInfoPage activityInfoPage,
			ActivityInfoData activityData) {
		this.activityInfoPage = activityInfoPage;
		this.activityData = activityData;
	}

	@Override
	public void onClick(View v) {
		// Does nothing when the chat target id is null or empty; userInfo itself must be non-null
		// here.
		if (activityData.activityItem.userInfo.chatTargetId != null
				&& !"".equals(activityData.activityItem.userInfo.chatTargetId)) {
			String accessToken = SettingStore.getInstance()
					.getUserId();
			// Chat needs both a non-empty stored user id and a non-empty MyApplication.chatToken;
			// if either is missing, SMS login starts instead. The nickname and avatar go to the
			// chat screen with the target id.
			if (accessToken != null
					&& !"".equals(accessToken)
					&& MyApplication.chatToken != null
					&& !"".equals(MyApplication.chatToken)) {
				String name = activityData.activityItem.userInfo.nickName;
				ImProviderFactory.create().startChat(
						activityInfoPage.activity,
						activityData.activityItem.userInfo.chatTargetId,
						name,
						activityData.activityItem.userInfo.avatar);
			} else {
				SmsLoginLauncher.launch(activityInfoPage.activity);
			}
		}
	}
}
