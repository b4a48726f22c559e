/*
 * Opens the teacher's rating list on click, but only once the teacher has at least six ratings.
 * With fewer ratings the click does nothing.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.module.common.AddTraderateActivity;

class AddTraderateClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	final TeacherDetailInfo teacher;
	AddTraderateClickListener(TeacherInfoFragment owner,TeacherDetailInfo teacher){
		this.owner=owner;
		this.teacher=teacher;
	}
	@Override
	public void onClick(View view) {
		// traderateTotal must parse as a decimal integer. "5" leaves the click inert and "6" opens
		// the list.
		if(Integer.parseInt(teacher.traderateTotal) >= 6)
		AddTraderateActivity.startTraderateList(owner.activity, "teacher", owner.teacherId);
	}
}
