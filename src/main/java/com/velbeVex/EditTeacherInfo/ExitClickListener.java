/*
 * Closes the owning TeacherBaseInfoFragment by calling its finish method on every click, ignoring
 * which view was clicked.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
	final TeacherBaseInfoFragment owner;
	ExitClickListener(TeacherBaseInfoFragment parent)
	{
		this.owner=parent;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	}

}
