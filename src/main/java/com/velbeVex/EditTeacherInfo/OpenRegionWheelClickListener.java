/*
 * Shows a prebuilt wheel popup on click. The choice is handled by the listener registered on that
 * popup.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.ui.wheelpopWindow.WheelPopwindow;

class OpenRegionWheelClickListener implements View.OnClickListener {
	final TeacherBaseInfoEditActivity activity;
	final WheelPopwindow popwindow;
	OpenRegionWheelClickListener(TeacherBaseInfoEditActivity activity,WheelPopwindow popwindow){
		this.activity=activity;
		this.popwindow=popwindow;
	}
	@Override
	public void onClick(View view) {
		popwindow.show();
	}
}
