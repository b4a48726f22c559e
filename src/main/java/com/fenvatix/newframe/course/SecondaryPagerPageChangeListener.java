/*
 * Keeps the circle indicator in step with the secondary pager. Only page selection is handled: the
 * selected index is copied to activity.circleIndicator.
 */
package com.fenvatix.newframe.course;

import android.support.v4.view.ViewPager;

class SecondaryPagerPageChangeListener implements ViewPager.OnPageChangeListener {

    final CourseDetailActivity activity;

    SecondaryPagerPageChangeListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        activity.circleIndicator.setCurrentItem(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
