/*
 * Dials the teacher's mobile number for a signed-in user who holds a chat token. Anyone else goes
 * to SMS login.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.util.input.KeyboardUtils;
import com.drasaVel.appinfo.SettingStore;

class ChatClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	final TeacherDetailInfo teacher;
	ChatClickListener(TeacherInfoFragment owner,TeacherDetailInfo teacher){
		this.owner = owner;
		this.teacher=teacher;
	}
	@Override
	public void onClick(View view) {
		// The user id comes from SettingStore on each click, so login state is read fresh every
		// time.
		String userId = SettingStore.getInstance().getUserId();
		// Both the user id and MyApplication.chatToken must be non-null and non-empty. If either
		// is missing, SmsLoginLauncher opens instead of the dialler.
		if (userId != null && !"".equals(userId)
				&& MyApplication.chatToken != null && !"".equals(MyApplication.chatToken)) {
			// The teacher is dialled before recordCallPhone records the call.
			KeyboardUtils.dial(teacher.teacherInfo.userInfo.mobile);
			owner.recordCallPhone();
		} else
			SmsLoginLauncher.launch(owner.activity);
	}
}
