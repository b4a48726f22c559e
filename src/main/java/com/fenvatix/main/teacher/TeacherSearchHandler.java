/*
 * Delivers the filter-list response to TeacherSearchFragment. Only code 998 in arg2 is handled: it
 * passes the TeacherSelectListData to showTeacherData. Every other code is ignored, leaving the
 * filters unchanged.
 */
package com.fenvatix.main.teacher;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.NewTeacher.TeacherSelectListData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class TeacherSearchHandler extends Handler {

	final TeacherSearchFragment fragment;

	TeacherSearchHandler(TeacherSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		ResponseHolder holder = (ResponseHolder) msg.obj;

		switch (msg.arg2) {

		case 998:
			fragment.showTeacherData((TeacherSelectListData) holder.data);
			break;
		default:
			break;
		}

	}
}
