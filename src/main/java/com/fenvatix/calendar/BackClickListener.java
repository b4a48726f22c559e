/*
 * Click handler for the calendar's title-bar back button; it hands the click to the hosting
 * activity's back handling.
 */
package com.fenvatix.calendar;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CalendarFragment fragment;

	BackClickListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.activity.onBackPressed();
	}
}
