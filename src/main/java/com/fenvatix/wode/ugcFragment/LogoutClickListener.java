/*
 * Handles the footer logout button by opening the alert dialog built by
 * MyBaseUtils.ShowAlertDialog, whose texts and jobs come from LogoutDialogCallback. Nothing is
 * logged out until that dialog's job runs.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class LogoutClickListener implements View.OnClickListener {
	final PersonSetPageFragment owner;

	LogoutClickListener(PersonSetPageFragment person) {
		owner = person;
	}

	@Override
	public void onClick(View v) {
		MyBaseUtils.ShowAlertDialog(owner.activity, new LogoutDialogCallback(
				this));
	}

}
