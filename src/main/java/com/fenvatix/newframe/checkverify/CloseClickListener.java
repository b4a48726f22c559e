/*
 * Finishes CheckVerfiyActivity when its title-bar back button is clicked.
 */
package com.fenvatix.newframe.checkverify;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final CheckVerfiyActivity activity;

	CloseClickListener(CheckVerfiyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
