/*
 * Click handler shared by every course row of InstitutionCourseAdapter. It logs an analytics
 * event, maps the clicked view back to its list position and opens the course detail screen for
 * that item.
 */
package com.fenvatix.moduleInstitution;

import android.content.Intent;
import android.view.View;

import com.fenvatix.baseData.institution.CoursesData;
import com.fenvatix.newframe.course.CourseDetailActivity;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.umeng.analytics.MobclickAgent;

class CourseItemClickListener implements View.OnClickListener {

    final InstitutionCourseAdapter adapter;

    CourseItemClickListener(InstitutionCourseAdapter a) {
        adapter = a;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.hostActivity, "EnterClassFromInstitution");
        // The position comes from the clicked view, so one instance serves all rows. If the
        // adapter gives null for that position, nothing opens, but the event has already been
        // logged.
        int position = SuiteHelper.getPosition(v);
        CoursesData item = (CoursesData) adapter.getItemAt(position);
        if (item != null) {
            Intent intent = new Intent(adapter.hostActivity, CourseDetailActivity.class);
            intent.putExtra("id", item.id);
            adapter.hostActivity.startActivity(intent);
        }
    }
}
