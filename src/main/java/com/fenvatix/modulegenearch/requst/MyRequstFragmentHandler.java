/*
 * Handles replies for MyApplyCourseListFragment, like MyRequstListHandler but with SearchCourse
 * rows and CoursesList pages. An arg2 of 997 or 999 shows the String payload as an error. 998 is
 * either a delete result, with Boolean data and a SearchCourse tag, or a page passed to
 * showCourseList. completeRefresh follows every message.
 */
package com.fenvatix.modulegenearch.requst;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.course.CoursesList;
import com.fenvatix.baseData.course.SearchCourse;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class MyRequstFragmentHandler extends Handler {

    final  MyApplyCourseListFragment  fragment;

    MyRequstFragmentHandler(MyApplyCourseListFragment owner) {
        super();
        fragment=owner;
    }

    @Override
    public void handleMessage(Message msg) {
        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                fragment.showError((String) holder.data);
                break;

            case 998:
                // 509 answers a delete request, anything else is a list page
                if (msg.what == 509) {
                    boolean success = (Boolean) holder.data;
                    SearchCourse old = (SearchCourse) holder.tag;

                    if (success) {
                        if (fragment.courseList != null && fragment.courseList.items != null) {
                            // The course is removed only when the list and its items exist.
                            // remove(Object) drops the first element equal to the tag, and the
                            // adapter is then told to redraw.
                            fragment.courseList.items.remove(old);
                            fragment.notifyDataChanged();
                        }
                    } else {
                        fragment.activity.showToast("删除失败");
                    }

                } else {
                    fragment.showCourseList((CoursesList) holder.data);
                }
                break;
        }
        // Runs for every message, including arg2 values that no case handles.
        fragment.completeRefresh();
    }


}
