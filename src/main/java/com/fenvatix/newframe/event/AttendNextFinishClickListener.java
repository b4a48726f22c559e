/*
 * Closes the AttendNextActivity it was built with when any view using this listener is clicked;
 * the clicked view is ignored.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class AttendNextFinishClickListener implements View.OnClickListener {
	final AttendNextActivity activity;
	AttendNextFinishClickListener(final AttendNextActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final View view) {
		activity.finish();
	}
}
