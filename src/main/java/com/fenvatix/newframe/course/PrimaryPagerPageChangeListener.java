/*
 * Keeps the tab indicator in step with the primary pager. Each newly selected page index is copied
 * to activity.tabIndicator; scroll progress and scroll state changes are ignored.
 */
package com.fenvatix.newframe.course;

import android.support.v4.view.ViewPager;

class PrimaryPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final CourseDetailActivity activity;

    PrimaryPagerPageChangeListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIndicator.setCurrentItem(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
