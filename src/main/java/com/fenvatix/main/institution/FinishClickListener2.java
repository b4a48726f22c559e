/*
 * Back-button listener for the course edit screen; a click calls finish on the fragment.
 */
package com.fenvatix.main.institution;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	final InstitutionCourseEditFragment fragment;
	
	FinishClickListener2(InstitutionCourseEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}

}
