/*
 * Starts an in-app chat with the user attached to the event item on the detail screen. Nothing
 * happens if that user's id is empty. The chat opens only when both a stored user id and the
 * application's chatToken are present; otherwise the login screen opens. Before the chat starts,
 * an analytics event is recorded, and the chat gets the user's id, nickname and head portrait.
 */
package com.fenvatix.newframe.event;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;
import com.drasaVel.login.LoginSmsActivity;
import com.umeng.analytics.MobclickAgent;

class MessageClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	MessageClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(activity.activityData.activityItem.userInfo.id)) {
			return;
		}
		if (!TextUtils.isEmpty(SettingStore.getInstance().getUserId()) && !TextUtils.isEmpty(MyApplication.chatToken)) {
			MobclickAgent.onEvent(activity, "messageStudent");
			String chatName = activity.activityData.activityItem.userInfo.nickName;
			ImProviderFactory.create().startChat(activity, activity.activityData.activityItem.userInfo.id, chatName, activity.activityData.activityItem.userInfo.headPortrait);
		} else {
			LoginSmsActivity.start(activity);
		}
	}
}
