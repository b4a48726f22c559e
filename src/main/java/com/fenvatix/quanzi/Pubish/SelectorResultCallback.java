/*
 * Writes the date string picked in the calendar into the form's deadline text, which submit later
 * reads.
 */
package com.fenvatix.quanzi.Pubish;

import com.fenvatix.calendar.CalendarFragment;

class SelectorResultCallback implements CalendarFragment.DateSelectListener {
	final SelectorOpenClickListener owner;

	SelectorResultCallback(SelectorOpenClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onDateSelected(String date) {
		owner.fragment.deadlineText.setText(date);
	}
}
