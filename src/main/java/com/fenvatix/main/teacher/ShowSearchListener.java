package com.fenvatix.main.teacher;

import android.view.View;

/**
 * A tap on the search input group calls openSearch, which opens the search screen.
 */
class ShowSearchListener implements View.OnClickListener {

	final TeacherSearchFragment fragment;

	ShowSearchListener(TeacherSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		fragment.openSearch();
	}
}
