/*
 * Opens the course detail screen for the first course of a carousel page. It keeps the adapter and
 * the page's first list index, and on click reads that course's id from the adapter's courses list
 * and passes it as the "id" extra.
 */
package com.fenvatix.main.institution.ad;

import android.content.Intent;
import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.newframe.course.CourseDetailActivity;

class CourseItem1ClickListener implements View.OnClickListener{
    final AdPagerAdapter adapter;
    final MonitoredActivity activity;
    /**
     * The page's first course index, for example 3 for the second page.
     */
    final int position;

    CourseItem1ClickListener(AdPagerAdapter adapter,MonitoredActivity activity,int position){
        this.adapter = adapter;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, CourseDetailActivity.class);
        intent.putExtra("id", adapter.courses.get(position).id);
        activity.startActivity(intent);
    }

}
