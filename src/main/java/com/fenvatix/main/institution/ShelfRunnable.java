/*
 * Job run when a shelf change is confirmed: it applies the target status to the course, requests
 * the status change, and redraws the row.
 */
package com.fenvatix.main.institution;

import com.dradatro.BaseListViewFragment;
import com.fenvatix.baseData.institution.CoursesData;

class ShelfRunnable implements Runnable {
	final ShelfDialogInterface dialog;

	ShelfRunnable(ShelfDialogInterface dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		// The course is read from the clicked view's tag at confirm time, not at click time.
		CoursesData course = (CoursesData) dialog.itemView.getTag();
		// The status is set locally before the request, so updateItem redraws the row with the new
		// state without waiting for the reply. The request passes no tag.
		course.status = dialog.targetState;
		dialog.clickListener.fragment.requestHelper.requestCourseStatus(course.id, course.status + "",
				dialog.clickListener.fragment.handler, null);
		((BaseListViewFragment) dialog.clickListener.fragment).updateItem(course);
	}
}
