/*
 * Describes the teacher-info save to MyBaseUtils.startBackgroundJob. It supplies no title, a fixed
 * progress message, a cancel listener that stops the job and the request, and a runnable that
 * sends the save.
 */
package com.velbeVex.EditTeacherInfo;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class SaveBackgroundJob implements MyBaseUtils.backgroundJobInterface {
	final TeacherBaseInfoEditActivity activity;
	SaveBackgroundJob(TeacherBaseInfoEditActivity activity){
		this.activity=activity;
	}
	@Override
	public String getTitle() {
		return null;
	}
	@Override
	public DialogInterface.OnCancelListener getOnCancelListener() {
		return new SaveCancelListener(this);
	}
	@Override
	public String getMessage() {
		return "正在保存信息.....";
	}
	@Override
	public Runnable getJob() {
		return new SaveRunnable(this);
	}
}
