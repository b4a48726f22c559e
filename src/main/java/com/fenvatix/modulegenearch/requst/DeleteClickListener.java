/*
 * Click listener that reads a SearchCourse from the clicked view's tag. It wraps the course in a
 * DeleteRunnable and asks the fragment to show its delete dialog with it.
 */
package com.fenvatix.modulegenearch.requst;

import android.view.View;

import com.fenvatix.baseData.course.SearchCourse;

class DeleteClickListener implements View.OnClickListener {

    final MyApplyCourseListFragment fragment;

    DeleteClickListener(MyApplyCourseListFragment owner) {
        fragment=owner;
    }

    @Override
    public void onClick(View v) {
        // Views without a SearchCourse tag, untagged ones included, are ignored, and no dialog
        // opens.
        if (v.getTag() instanceof SearchCourse) {
            SearchCourse c = (SearchCourse) v.getTag();
            fragment.showDeleteDialog(new DeleteRunnable(this,c));
        }
    }
}
