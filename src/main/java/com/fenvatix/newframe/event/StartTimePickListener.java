/*
 * Opens the activity's date-time picker on startTimeView, the field that the submit listener reads
 * as startTime.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class StartTimePickListener implements View.OnClickListener {
	final StartEventActivity activity;

	StartTimePickListener(StartEventActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDateTimePicker(activity.startTimeView);
	}
}
