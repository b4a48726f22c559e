/*
 * Opens CheckVerfiyActivity from the mobile row only when the loaded bind status has no mobile
 * number; otherwise the click does nothing.
 */
package com.fenvatix.newframe.checkverify;

import android.content.Intent;
import android.view.View;

class PhoneBindClickListener implements View.OnClickListener {

	final BindListActivity activity;

	PhoneBindClickListener(BindListActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.bindInfo.mobile == null) {
			Intent intent = new Intent(activity, CheckVerfiyActivity.class);
			activity.startActivity(intent);
		}
	}
}
