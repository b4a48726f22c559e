/*
 * Opens an in-app chat with the teacher for a signed-in user, logging an analytics event on each
 * click.
 */
package com.velbeVex.EditTeacherInfo;

import android.view.View;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.net.response.SmsLoginLauncher;
import com.fenvatix.newframe.im.ImProviderFactory;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;

class SendMessageClickListener implements View.OnClickListener {
	final TeacherInfoFragment owner;
	final TeacherDetailInfo teacher;
	SendMessageClickListener(TeacherInfoFragment owner,TeacherDetailInfo teacher){
		this.owner=owner;
		this.teacher=teacher;
	}
	@Override
	public void onClick(View view) {
		MobclickAgent.onEvent(owner.activity, "messageTeacher");
		// An empty chatTargetId is skipped the same way as null.
		if (owner.chatTargetId != null && !"".equals(owner.chatTargetId)) {
			// The login check needs both a non-empty user id and a non-empty
			// MyApplication.chatToken. If either is missing, the user goes to SMS login instead.
			String userId = SettingStore.getInstance().getUserId();
			// A null chatTargetId makes the click do nothing beyond the event above.
			if (userId != null && !"".equals(userId)
					&& MyApplication.chatToken != null && !"".equals(MyApplication.chatToken)){
				// The nickname and avatar come from the teacher passed in, while the target id
				// comes from the fragment.
				String teacherName = teacher.teacherInfo.teacherNick;
				// Opens the chat with chatTargetId, showing the teacher's nickname and avatar.
				ImProviderFactory.create()
				.startChat(owner.activity, 
				owner.chatTargetId, 
				teacherName,
				teacher.teacherInfo.userInfo.avatar);
			}  else
				SmsLoginLauncher.launch(owner.activity);
		}
	}
	
}
