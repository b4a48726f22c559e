/*
 * Footer button handler that opens either the teacher info page or the institution info page,
 * choosing by the fragment's isTeacher flag when tapped.
 */
package com.fenvatix.main.courser;

import android.view.View;

import com.fenvatix.modulegenearch.requst.SpecificActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

class EditInfoClickListener implements View.OnClickListener {
	final CourserEditFragment fragment;

	EditInfoClickListener(CourserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.isTeacher) {
			TeacherInfoActivity.startTeacherInfo(fragment.activity, "");
		} else {
			SpecificActivity.startInstitutionInfo(fragment.activity, "");
		}
	}
}
