/*
 * Back-button listener for MyCrashH5Activity that closes it by finishing the activity.
 */
package com.fenvatix.wode.wallet;

import android.view.View;

class ActivityFinishListener implements View.OnClickListener {
	final MyCrashH5Activity activity;

	ActivityFinishListener(MyCrashH5Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finish();
	}

}
