/*
 * Routes network replies for the course edit screen into the fragment. It branches first on
 * msg.arg2 and then on msg.what, and the reply payload arrives as a
 * BaseNetResponseHelp.ResponseHolder in msg.obj.
 */
package com.fenvatix.main.institution;

import android.os.Handler;
import android.os.Message;

import com.dradatro.BaseListViewFragment;
import com.fenvatix.baseData.course.MyCoursesList;
import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class CourseEditHandler extends Handler {
	final InstitutionCourseEditFragment fragment;

	CourseEditHandler(InstitutionCourseEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 997:
		case 999:
			// For what 511 and 512 the holder's data string is also toasted. showError and
			// completeRefresh below still run for every what under 997 and 999.
			switch (msg.what) {
			case 511:
			case 512:
				fragment.activity.showToast((String) holder.data);
				break;
			}

			fragment.showError((String) holder.data);
			fragment.completeRefresh();
			break;
		case 998:
			switch (msg.what) {
			case 511:
				// This branch expects a CoursesData in holder.tag and removes that row.
				// DeleteRunnable passes the course as the last argument of its request.
				CoursesData item = (CoursesData) holder.tag;
				((BaseListViewFragment) fragment).removeItem(item);
				break;
			case 512:
				fragment.activity.showToast(R.string.fh30_coursers_states_sucess);
				break;
			// Any other what is read as a page of courses. Under 998, the 511 and 512 branches
			// skip completeRefresh.
			default:
				MyCoursesList data = (MyCoursesList) holder.data;
				fragment.onCoursesLoaded(data);
				fragment.completeRefresh();
				break;
			}
			break;

		default:
			fragment.completeRefresh();
			break;
		}
	}
}
