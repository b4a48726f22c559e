/*
 * Writes the picked date as year-month-day to both the birthday label and baseInfo.birthday.
 */
package com.velbeVex.EditTeacherInfo;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final TeacherBaseInfoEditActivity activity;
	DateSetListener(final TeacherBaseInfoEditActivity activity){
		this.activity=activity;
	}
	@Override
	public void onDateSet(DatePicker picker, int year, int month, int day) {
		// DatePicker months start at 0, hence month+1. No part is zero-padded, so month 0 gives
		// "1".
		String text = year + "-" + (month+1) + "-" + day;
		activity.birthdayView.setText(text);
		activity.baseInfo.birthday = text;
	}
}
