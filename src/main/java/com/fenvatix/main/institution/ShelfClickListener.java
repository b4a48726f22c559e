/*
 * Shelf-button listener for course rows: it reads the CoursesData from the view's tag and asks the
 * user to confirm a change to the other shelf status through ShelfDialogInterface.
 */
package com.fenvatix.main.institution;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.CoursesData;

class ShelfClickListener implements View.OnClickListener {
	final InstitutionCourseEditFragment fragment;

	ShelfClickListener(InstitutionCourseEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CoursesData item = (CoursesData) v.getTag();
		do {
			if (item == null)
				break;
			// Status 1 targets 2, and any other status, such as 0 or 2, targets 1. The clicked
			// view is passed along so the course is read again from its tag on confirm.
			int state = 1;
			if (item.status == 1)
				state = 2;
			MyBaseUtils.ShowAlertDialog(fragment.activity, new ShelfDialogInterface(this, state, v));
		} while (false);
	}

}
