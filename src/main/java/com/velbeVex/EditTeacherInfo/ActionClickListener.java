/*
 * Forwards every click, whatever view sent it, to the owning TeacherBaseInfoFragment's submit
 * method.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
	final TeacherBaseInfoFragment owner;
	
	ActionClickListener(TeacherBaseInfoFragment parent)
	{
		this.owner=parent;
	}
	@Override
	public void onClick(View v) {
		owner.submit();
	}

}
