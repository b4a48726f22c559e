/*
 * Job run when the delete dialog is confirmed; it sends the course's delete request through the
 * fragment's request helper.
 */
package com.fenvatix.main.institution;

class DeleteRunnable implements Runnable {
	final DeleteDialogInterface dialogListener;

	DeleteRunnable(DeleteDialogInterface dialogListener) {
		this.dialogListener = dialogListener;
	}

	@Override
	public void run() {
		// The reply goes to the fragment's handler. The course itself is the last argument, and
		// CourseEditHandler's 511 branch casts holder.tag to CoursesData to remove its row.
		dialogListener.clickListener.fragment.requestHelper.requestDeleteCourses(dialogListener.course.id, dialogListener.clickListener.fragment.handler,
				dialogListener.course);
	}
}
