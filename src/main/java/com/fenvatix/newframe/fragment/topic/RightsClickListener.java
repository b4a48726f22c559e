package com.fenvatix.newframe.fragment.topic;

import android.app.AlertDialog;
import android.view.View;

/**
 * Shows what a topic moderator gets, once the list has loaded.
 */
class RightsClickListener implements View.OnClickListener {

	final MyApplyModeratorActivity activity;

	RightsClickListener(MyApplyModeratorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.applyInfo != null) {
			new AlertDialog.Builder(activity).setMessage(activity.applyInfo.rights).setPositiveButton("知道了", null).show();
		}
	}
}
