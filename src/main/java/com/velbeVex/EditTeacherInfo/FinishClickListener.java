/*
 * Finishes TeacherBaseInfoEditActivity on any click; onCreate installs it as the page frame's left
 * back button.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final TeacherBaseInfoEditActivity activity;
	FinishClickListener(TeacherBaseInfoEditActivity activity)
	{
		this.activity=activity;
	}
 
	@Override
	public void onClick(View v) {
	      activity.finish();
	}

}
