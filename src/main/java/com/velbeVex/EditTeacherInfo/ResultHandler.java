/*
 * Turns network replies, delivered as Messages whose obj is a ResponseHolder, into updates on the
 * fragment. Each message first stops the page's background job, then either binds fetched teacher
 * details, reports a save result with a toast, or shows the error text.
 */
package com.velbeVex.EditTeacherInfo;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.NewTeacher.TeacherDetailInfo;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class ResultHandler extends Handler {
	final TeacherBaseInfoFragment outer;

	ResultHandler(TeacherBaseInfoFragment teacherBaseInfoFragment) {
		super();
		outer = teacherBaseInfoFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		ResponseHolder holder = (ResponseHolder)msg.obj;
		outer.pageHelper.cancelBackgroundJob();
		// 997 and 999 carry an error message, 998 carries the result
		switch (msg.arg2) {
		case 997:
		case 999:
			// A failed detail fetch still binds the form, with null, so every field shows its
			// default instead of the page staying on the loading view.
			if (msg.what==212) {//获取老师详情
				outer.bindTeacher(null);
			}else {
				outer.activity.showToast((String)holder.data);}
			break;

		case 998:
			if (msg.what == 206) {//提交
				boolean result = (Boolean) holder.data;
				if (result) {
					outer.activity.showToast(R.string.fh20_wode_save_sucess);
					// Only a positive resultCode closes the screen; the default -1 keeps it open
					// after a successful save.
					if (outer.resultCode>0) {
						outer.activity.setResult(outer.resultCode);
						outer.activity.finish();
					}
				}else {
					outer.activity.showToast(R.string.fh20_wode_save_fail);
				}

			}else if(msg.what==212){//获取老师详情
				outer.bindTeacher((TeacherDetailInfo)holder.data);
			}
			break;
		}
	}
}
