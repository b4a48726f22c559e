/*
 * Spinner listener that copies the chosen date's id and name into the scan screen's fields. The
 * scan button checks calendarId before it opens the scanner.
 */
package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a date of the chosen activity.
 */
class ScancodeDateSelectedListener implements AdapterView.OnItemSelectedListener {

	final ScancodeActivity activity;

	ScancodeDateSelectedListener(ScancodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes selectedEvent.dates, so the date spinner must be filled from that
		// same list in the same order.
		activity.calendarId = activity.selectedEvent.dates.get(position).id;
		activity.dateText = activity.selectedEvent.dates.get(position).name;
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
