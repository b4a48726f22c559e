/*
 * Runnable that DeleteClickListener hands to the delete dialog. When run, it reaches the fragment
 * through the listener and calls requestCourseFilter with the fragment's handler, the course and
 * its courseId.
 */
package com.fenvatix.modulegenearch.requst;

import com.fenvatix.baseData.course.SearchCourse;

class DeleteRunnable implements Runnable {

    final DeleteClickListener listener;
    final SearchCourse item;

    DeleteRunnable(DeleteClickListener clickListener, SearchCourse course) {
        listener=clickListener;
        item=course;
    }

    @Override
    public void run() {
        listener.fragment.requestHelper.requestCourseFilter(listener.fragment.handler, item, item.courseId);
    }
}
