/*
 * Turns a tapped calendar cell into a date string and passes it to the fragment's
 * DateSelectListener.
 */
package com.fenvatix.calendar;

import android.view.View;

import com.fenvatix.calendarcard.CellData;
import com.fenvatix.calendarcard.OnCellItemClick;

import java.text.SimpleDateFormat;
import java.util.Locale;

class CalendarDateListener implements OnCellItemClick {
	final CalendarFragment fragment;

	CalendarDateListener(CalendarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCellClick(View v, CellData cell) {
		// A four-digit year, then two-digit month and day, joined by hyphens; Locale.US keeps the
		// digits ASCII whatever the device locale.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		String selectedDate = sd.format(cell.getDate().getTime());
		// With no listener registered the tap is ignored.
		if(fragment.listener != null) {
			fragment.listener.onDateSelected(selectedDate);
		}
	}
}
