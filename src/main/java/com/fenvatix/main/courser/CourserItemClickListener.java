/*
 * Handles clicks on the teacher's two course edit groups. The one-to-one group opens the teacher
 * info editor for result. Any other view opens course creation for result with the teacher's
 * small-class course, which may be null.
 */
package com.fenvatix.main.courser;

import android.view.View;

import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.main.commActivity.AppActivity;
import com.velbeVex.EditTeacherInfo.TeacherInfoActivity;

class CourserItemClickListener implements View.OnClickListener {
	final CourserEditFragment fragment;
	final View groupView;
	final TeacherInfo teacherData;

	CourserItemClickListener(CourserEditFragment fragment, View groupView,
			TeacherInfo teacherData) {
		this.fragment = fragment;
		this.groupView = groupView;
		this.teacherData = teacherData;
	}

	@Override
	public void onClick(View v) {
		// The target is chosen by identity with the stored group, and every other view is treated
		// as the small-class group.
		if (v == groupView) {
			TeacherInfoActivity.startForResult(fragment.activity,
					100,
					300);
		} else {
			AppActivity.startCourseCreateForResult(
					fragment.activity,
					100,
					300,
					teacherData.course);
		}
	}
}
