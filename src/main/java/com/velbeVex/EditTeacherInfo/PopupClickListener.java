/*
 * Opens its WheelPopwindow whenever the bound view is clicked, so tapping a row brings up that
 * row's wheel picker.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class PopupClickListener implements View.OnClickListener {

	final TeacherBaseInfoFragment owner;
	final WheelPopwindow popup;

	PopupClickListener(TeacherBaseInfoFragment parent, WheelPopwindow pop) {
		owner = parent;
		popup = pop;
	}

	@Override
	public void onClick(View v) {
		popup.show();
	}
}
