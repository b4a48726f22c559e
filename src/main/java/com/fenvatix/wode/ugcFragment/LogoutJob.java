/*
 * Performs the logout confirmed in the dialog: it clears the login through RequestSigner and
 * broadcasts the "fh54_action_login_out" action. It then opens MainTabelActivity with argument 3
 * and finishes the settings activity.
 */
package com.fenvatix.wode.ugcFragment;

import android.content.Intent;

import com.fenvatix.main.MainTabelActivity;
import com.drasaVel.appinfo.RequestSigner;

class LogoutJob implements Runnable {
	final LogoutDialogCallback parent;

	LogoutJob(LogoutDialogCallback cb) {
		parent = cb;
	}

	@Override
	public void run() {
		RequestSigner.getLoginInfo().logout();
		Intent intent = new Intent("fh54_action_login_out");
		parent.owner.owner.activity.sendBroadcast(intent);
		MainTabelActivity.start(parent.owner.owner.activity,
				3);
		parent.owner.owner.activity.finish();
	}
};
