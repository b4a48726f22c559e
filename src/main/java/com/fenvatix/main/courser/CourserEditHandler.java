/*
 * Handles network replies for CourserEditFragment. It ends the refresh first, then uses msg.arg2
 * to either show an error string or route the loaded data by its type. A TeacherInfo, or the
 * teacherInfo inside a TeacherDetailInfo, goes to showTeacherData. An InstitutionInfo goes to
 * showInstitutionData. Any other data shows the no-content state.
 */
package com.fenvatix.main.courser;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.baseData.NewTeacher.TeacherInfo;
import com.fenvatix.baseData.institution.InstitutionInfo;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class CourserEditHandler extends Handler {
	final CourserEditFragment fragment;

	CourserEditHandler(CourserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs before the switch, so the pull-to-refresh ends for every message, including arg2
		// values that match no case.
		fragment.completeRefresh();
		ResponseHolder mResultHolder = (ResponseHolder) msg.obj;
		// 997 and 999 carry an error message, 998 carries the loaded data
		switch (msg.arg2) {
		case 997:
		case 999:
			fragment.showError((String) mResultHolder.data);
			break;
		case 998:
			if (mResultHolder.data instanceof TeacherInfo) {
				fragment.showTeacherData((TeacherInfo) mResultHolder.data);
			} else if (mResultHolder.data instanceof TeacherDetailInfo) {
				fragment.showTeacherData(((TeacherDetailInfo) mResultHolder.data).teacherInfo);
			} else if (mResultHolder.data instanceof InstitutionInfo) {
				fragment.showInstitutionData((InstitutionInfo) mResultHolder.data);
			}else{
				fragment.showNoContent();
			}
			break;
		}
	}
}
