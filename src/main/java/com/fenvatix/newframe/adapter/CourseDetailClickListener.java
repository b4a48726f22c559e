/*
 * Handles a tap on a course row by logging the "ClassGuess" analytics event through MobclickAgent
 * and then starting CourseDetailActivity with the course id from the item.
 */
package com.fenvatix.newframe.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvatix.baseData.institution.SearchInstitutionCoursesItemData;
import com.fenvatix.newframe.course.CourseDetailActivity;
import com.umeng.analytics.MobclickAgent;

class CourseDetailClickListener implements View.OnClickListener {
    final CourseListAdapter adapter;
    final SearchInstitutionCoursesItemData institution;

    CourseDetailClickListener(CourseListAdapter adapter, SearchInstitutionCoursesItemData institution) {
        this.adapter = adapter;
        this.institution = institution;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(adapter.context, "ClassGuess");
        Intent intent = new Intent(adapter.context, CourseDetailActivity.class);
        // The detail screen receives the course under the extra key "id", taken from the item
        // captured when the row was bound.
        intent.putExtra("id", institution.id);
        adapter.context.startActivity(intent);
    }
}
