/*
 * Opens the course detail screen for the second course of a carousel page. It keeps the adapter
 * and the page's first list index, and on click reads the id at that index plus one and passes it
 * as the "id" extra.
 */
package com.fenvatix.main.institution.ad;

import android.content.Intent;
import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.newframe.course.CourseDetailActivity;

class CourseItem2ClickListener implements View.OnClickListener{
    final AdPagerAdapter adapter;
    final MonitoredActivity activity;
    final int position;

    CourseItem2ClickListener(AdPagerAdapter adapter,MonitoredActivity activity,int position){
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        // position+1 selects the second course, so with a first index of 3 it reads index 4.
        intent.putExtra("id", adapter.courses.get(position+1).id);
        activity.startActivity(intent);
    }
}
