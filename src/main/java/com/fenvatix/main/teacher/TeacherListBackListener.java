/*
 * Back-button listener that finishes the given TeacherListFragment through its own finish method.
 */
package com.fenvatix.main.teacher;

import android.view.View;

class TeacherListBackListener implements View.OnClickListener {

	final TeacherListFragment fragment;

	TeacherListBackListener(TeacherListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}
}
