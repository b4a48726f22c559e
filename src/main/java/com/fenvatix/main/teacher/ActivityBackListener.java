/*
 * Back-button listener that finishes the activity hosting the given TeacherSearchFragment.
 */
package com.fenvatix.main.teacher;

import android.view.View;

class ActivityBackListener implements View.OnClickListener {

	final TeacherSearchFragment fragment;

	ActivityBackListener(TeacherSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
