/*
 * Spinner listener for the activity choice. It stores the chosen event, its id and its title on
 * the scan screen, then refills the date spinner for that event.
 */
package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing an activity lists its dates.
 */
class ScancodeEventSelectedListener implements AdapterView.OnItemSelectedListener {

	final ScancodeActivity activity;

	ScancodeEventSelectedListener(ScancodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedEvent = activity.events.get(position);
		activity.applyId = activity.selectedEvent.id;
		activity.eventTitle = activity.selectedEvent.title;
		// The old date is cleared before the refill so a date from the previous activity is not
		// kept. Until a new date is selected, calendarId stays null and the scan button refuses to
		// open the scanner.
		activity.calendarId = null;
		activity.dateText = null;
		activity.fillDateSpinner(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
