/*
 * Edit-button listener for course rows: it reads the CoursesData from the clicked view's tag and
 * opens the course editor for it.
 */
package com.fenvatix.main.institution;

import android.view.View;

import com.fenvatix.baseData.institution.CoursesData;

class EditClickListener implements View.OnClickListener {
	final InstitutionCourseEditFragment fragment;

	EditClickListener(InstitutionCourseEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CoursesData item = (CoursesData) v.getTag();
		// A null tag breaks out of the do/while(false), so nothing opens.
		do {
			if (item == null)
				break;
			fragment.openCourseEditor(item);
		} while (false);
	}

}
