/*
 * Serves one carousel page per course image from the activity's lessonFragments. That array must
 * be non-null before this adapter is set, and initLessonPager runs only after bindCourseDetail
 * fills it.
 */
package com.fenvatix.newframe.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class LessonPagerAdapter extends FragmentPagerAdapter {
    final CourseDetailActivity activity;

    LessonPagerAdapter(CourseDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.lessonFragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = activity.lessonFragments[position];
        return fragment;
    }
}
