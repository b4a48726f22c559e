/*
 * Click handler that forwards every click to the owning base-info fragment's locateAddress method,
 * whichever view was clicked.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

class TeacherInfoClickListener implements View.OnClickListener {
	final TeacherBaseInfoFragment owner;

	TeacherInfoClickListener(TeacherBaseInfoFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.locateAddress();
	}
}
