/*
 * Click handler for the calendar's confirm footer button; like the back button it only calls the
 * activity's onBackPressed.
 */
package com.fenvatix.calendar;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final CalendarFragment fragment;

	CloseClickListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}
}
