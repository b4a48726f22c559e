/*
 * Opens the course's full rating list when more is clicked, but only if courseData is set and its
 * traderateTotal parses to 5 or more.
 */
package com.fenvatix.newframe.course2;

import android.view.View;

import com.fenvatix.module.common.AddTraderateActivity;

class CourseCommentMoreListener implements View.OnClickListener {
    final CourseCommentFragment owner;

    CourseCommentMoreListener(CourseCommentFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View arg0) {
        if (owner.courseData != null && Integer.parseInt(owner.courseData.traderateTotal) >= 5) {
            AddTraderateActivity.startTraderateList(owner.getActivity(), "courses", owner.courseData.coursesInfo.id);
        }
    }
}
