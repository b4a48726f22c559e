/*
 * Keeps the tab strip following the pager: each page selection highlights the matching tab. After
 * a tab click, selectTab runs again for the same position, which only recolours; scroll events are
 * ignored.
 */
package com.obdatix;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final GroupCategoryFragment fragment;

    TabPageChangeListener(GroupCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        fragment.selectTab(position);
    }

}
