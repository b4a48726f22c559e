/*
 * Keeps FindEventActivity in step with its ViewPager. Selecting page n moves the tab indicator to
 * n, makes page n's fragment current, sets categoryId from entry n of eventItems and reloads
 * events. Scroll callbacks do nothing.
 */
package com.fenvatix.newframe.find;

import android.support.v4.view.ViewPager;

import com.fenvatix.baseData.data.SubjectListData;
import com.fenvatix.newframe.bean.TabInfo;
import com.fenvatix.newframe.course2.FindEventFragment;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final FindEventActivity activity;

    PageChangeListener(FindEventActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabIndicator.setCurrentItem(position);
        // fragmentList and eventItems are read at the same index, so both must hold the pages in
        // the same order.
        activity.currentFragment = (FindEventFragment) ((TabInfo) activity.fragmentList.get(position)).fragment;
        activity.categoryId = ((SubjectListData) activity.eventItems.get(position)).id;
        activity.loadEvents();
    }
}
