/*
 * Opens the activity's date-time picker on limitTimeView, the deadline field that the submit
 * listener later reads as endTime.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class EndTimePickListener implements View.OnClickListener {
	final StartEventActivity activity;

	EndTimePickListener(StartEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDateTimePicker(activity.limitTimeView);
	}
}
