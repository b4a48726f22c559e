/*
 * Click handler that opens AddTraderateActivity's list screen for the page's course, but only when
 * the course's traderateTotal is 6 or more.
 */
package com.fenvatix.moduleInstitution;

import android.view.View;

import com.fenvatix.baseData.course.SearchCoursesInfo;
import com.fenvatix.module.common.AddTraderateActivity;

class TraderateClickListener implements View.OnClickListener {

    final SearchCoursesInfoPage fragment;
    final SearchCoursesInfo course;

    TraderateClickListener(SearchCoursesInfoPage f, SearchCoursesInfo c) {
        fragment = f;
        course = c;
    }

    @Override
    public void onClick(View v) {
        // traderateTotal is a string parsed on every click; for example, "6" opens the list and
        // "5" does nothing.
        int total = Integer.parseInt(course.traderateTotal);
        if (total >= 6) {
            AddTraderateActivity.startTraderateList(fragment.activity, "courses", fragment.courseId);
        }
    }
}
