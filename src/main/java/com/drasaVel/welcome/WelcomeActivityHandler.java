/*
 * Moves on from welcomeActivity when a message with what 1 to 3 arrives. It goes to the guide if
 * the guide has not been marked shown, and otherwise to the main screen at tab 0. Messages for a
 * destroyed activity and any other what value are ignored.
 */
package com.drasaVel.welcome;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.appinfo.SettingStore;

class WelcomeActivityHandler extends Handler {

	final welcomeActivity activity;

	WelcomeActivityHandler(welcomeActivity activity) {
		this.activity = activity;
	}

	// 在这个 Handler 类里处理消息的代码
	@Override
	public void handleMessage(Message msg) {
		// 处理收到的消息
		if (activity.isDestroy())
			return;
		switch (msg.what) {
		case 1:
		case 2:
		case 3:
			if (!SettingStore.getInstance()
					.isSetWelcomeHelp()) {
				GuidePageActivity.start(activity);
				activity.finish();
			} else {
				boolean isLoginedin = SettingStore.getInstance().isUserLoggedIn();
				boolean isCompletePageLogin = SettingStore.getInstance().isCompletePageLogin();
				// Both outcomes start the main screen at tab 0.
				if (isLoginedin && isCompletePageLogin) {
					MainTabelActivity.start(activity, 0);
					activity.finish();
				} else {
					MainTabelActivity.start(activity, 0);
					activity.finish();
				}

			}

			break;
		default:
			break;
		}
	}
}
