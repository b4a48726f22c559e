/*
 * Starts the order-data background job on click. Its provider and runnable reach this listener's
 * fragment and teacher through parent links.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;

class StartBackgroundJobClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	final TeacherDetailInfo teacher;
	StartBackgroundJobClickListener(TeacherInfoFragment owner,TeacherDetailInfo teacher){
		this.owner=owner;
		this.teacher=teacher;
	}
	@Override
	public void onClick(View view) {
		// The returned job is kept on the fragment as backgroundJob.
		owner.backgroundJob = MyBaseUtils.startBackgroundJob(
				owner.activity, new BackgroundJobProvider(this));
	}
}
