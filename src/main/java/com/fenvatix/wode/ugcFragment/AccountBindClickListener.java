/*
 * Handles clicks on the account-binding row: it logs an "AccountBind" analytics event through
 * MobclickAgent, then opens BindListActivity.
 */
package com.fenvatix.wode.ugcFragment;

import android.content.Intent;
import android.view.View;

import com.fenvatix.newframe.checkverify.BindListActivity;
import com.umeng.analytics.MobclickAgent;

class AccountBindClickListener implements View.OnClickListener {
	final PersonSetPageFragment owner;

	AccountBindClickListener(PersonSetPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The event is recorded before navigating, using the activity the fragment captured in
		// onCreate.
		MobclickAgent.onEvent(owner.activity,"AccountBind");
		Intent intent = new Intent(owner.activity, BindListActivity.class);
		owner.startActivity(intent);
	}
}
