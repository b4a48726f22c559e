/*
 * Passes network results back to the course list fragment. message.obj holds a ResponseHolder, and
 * arg2 decides whether its data is shown as an error string (997, 999) or as a CoursesList (998).
 */
package com.fenvatix.main.courser;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.course.CoursesList;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CourserHandler extends Handler {

	final CourserListFragment2 fragment;

	CourserHandler(CourserListFragment2 courserlistfragment) {
		this.fragment = courserlistfragment;
	}

	@Override
	public void handleMessage(Message message) {
		BaseNetResponseHelp.ResponseHolder responseholder = (BaseNetResponseHelp.ResponseHolder) message.obj;
		switch (message.arg2) {
		case 997:
			// fall through
		case 999:
			String obj = (String) responseholder.data;
			fragment.showError(obj);
			break;
		case 998:
			CoursesList courseslist =(CoursesList)responseholder.data;
			fragment.showData(courseslist);
			break;
		default:
			break;
		}
		// Runs for every code, unknown ones included, so the pull-down refresh always ends.
		fragment.completeRefresh();
	}
}
