/*
 * Dials the activity's mobile number for a signed-in user and then records the call through
 * ActivityInfoPage.recordCallPhone; otherwise it opens SMS login.
 */
package com.fenvatix.main.activity;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.activity.ActivityInfoData;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;

class ContactClickListener implements View.OnClickListener {
	final ActivityInfoPage activityInfoPage;
	final ActivityInfoData activityData;

	ContactClickListener(ActivityInfoPage activityInfoPage,
			ActivityInfoData activityData) {
		this.activityInfoPage = activityInfoPage;
		this.activityData = activityData;
	}

	@Override
	public void onClick(View v) {
		String accessToken = SettingStore.getInstance()
				.getUserId();
		// Signed in here means the same test the chat button uses: a non-empty stored user id and
		// a non-empty chat token. The record happens only after the dial call.
		if (accessToken != null
				&& !"".equals(accessToken)
				&& MyApplication.chatToken != null
				&& !"".equals(MyApplication.chatToken)) {
			KeyboardUtils.callPhone(
					activityData.activityItem.mobile);
			activityInfoPage.recordCallPhone();
		} else {
			SmsLoginLauncher.launch(activityInfoPage.activity);
		}
	}
}
