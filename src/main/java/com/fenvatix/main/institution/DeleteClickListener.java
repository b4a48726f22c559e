/*
 * Delete-button listener for course rows: it takes the CoursesData the row holder stored as the
 * view's tag and asks for confirmation through a dialog built from DeleteDialogInterface.
 */
package com.fenvatix.main.institution;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.institution.CoursesData;

class DeleteClickListener implements View.OnClickListener {
	final InstitutionCourseEditFragment fragment;

	DeleteClickListener(InstitutionCourseEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		CoursesData item = (CoursesData) v.getTag();
		// The do/while(false) lets a missing tag break out early, so no dialog opens.
		do {
			if (item == null)
				break;

			MyBaseUtils.ShowAlertDialog(fragment.activity, new DeleteDialogInterface(this, item));

		} while (false);
	}

}
