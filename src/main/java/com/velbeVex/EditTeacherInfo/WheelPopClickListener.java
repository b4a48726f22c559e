/*
 * Click handler that shows the WheelPopwindow given at construction on every click; it holds the
 * owner fragment but does not use it in onClick.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class WheelPopClickListener implements View.OnClickListener {

	final WheelPopwindow popwindow;
	final TeacherBaseInfoFragment owner;

	WheelPopClickListener(TeacherBaseInfoFragment owner, WheelPopwindow popwindow) {
		this.owner = owner;
		this.popwindow = popwindow;
	}

	@Override
	public void onClick(View v) {
		popwindow.show();
	}
}
