/*
 * One click handler shared by four settings rows, dispatching by the identity of the clicked view.
 * Help and about open their activities, check-update calls owner.requestData, and change-phone
 * starts CheckVerifyActivity for a result and logs ChangeTel. A view that matches none of them is
 * ignored.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

import com.common.activity.AboutUsActivity;
import com.common.activity.HelpActivity;
import com.drasaVel.Register.CheckVerifyActivity;
import com.umeng.analytics.MobclickAgent;

class SettingsClickListener implements View.OnClickListener {
	final View helpView;
	final View aboutView;
	final View changePhoneView;
	final PersonSetPageFragment owner;
	final View checkUpdateView;

	SettingsClickListener(PersonSetPageFragment owner, View helpView,
			View aboutView, View checkUpdateView, View changePhoneView) {
		this.owner = owner;
		this.helpView = helpView;
		this.aboutView = aboutView;
		this.checkUpdateView = checkUpdateView;
		this.changePhoneView = changePhoneView;
	}

	@Override
	public void onClick(View v) {
		 if (v == helpView) {
			HelpActivity.start(owner.activity);
		} else if (v == aboutView) {
			AboutUsActivity.start(owner.activity);
		} else if (v == checkUpdateView) {
			owner.requestData();
		} else if (v == changePhoneView) {
			CheckVerifyActivity.startForResult(owner.activity, 100, 300);
			MobclickAgent.onEvent(owner.activity, "ChangeTel");
		}
	}
};
