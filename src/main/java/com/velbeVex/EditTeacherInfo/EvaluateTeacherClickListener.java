/*
 * Logs an analytics event, then opens the screen for rating this teacher. When no user is signed
 * in, it opens SMS login instead.
 */
package com.velbeVex.EditTeacherInfo;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.module.common.AddTraderateActivity;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;

class EvaluateTeacherClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	EvaluateTeacherClickListener(TeacherInfoFragment owner){
		this.owner=owner;
	}
	@Override
	public void onClick(View view) {
		// The event is sent before the login check, so it counts every click.
		MobclickAgent.onEvent(owner.activity, "TeacherToEvaluate");
		// TextUtils.isEmpty treats null and empty user ids alike, so both route to login.
		if(TextUtils.isEmpty(SettingStore.getInstance().getUserId())){
			SmsLoginLauncher.launch(owner.activity);
		}else
			AddTraderateActivity.startTraderate(owner.activity,"teacher",owner.teacherId);
	}
}
