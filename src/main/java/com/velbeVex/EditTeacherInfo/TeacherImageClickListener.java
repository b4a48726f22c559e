/*
 * Opens the honor image list for a teacher.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.locationImageDirectsFragment.ImagesActivity;

class TeacherImageClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	final TeacherInfo teacherInfo;
	TeacherImageClickListener(TeacherInfoFragment owner,TeacherInfo info){
		this.owner = owner;
		this.teacherInfo = info;
	}
	@Override
	public void onClick(View view) {
		// When the fragment's honorEnabled is true, the literal "my" is passed in place of
		// teacherInfo.teacherId. The true argument is passed on every click.
		ImagesActivity.startHonorList(owner.activity,true,
			owner.honorEnabled?"my":teacherInfo.teacherId);
	}
}
