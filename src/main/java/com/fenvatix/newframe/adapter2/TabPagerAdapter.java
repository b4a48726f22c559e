/*
 * Feeds a ViewPager from a list of tab descriptors, taking each page's fragment and title from the
 * entry at that position. The caller builds the fragments beforehand; the adapter only hands them
 * out.
 */
package com.fenvatix.newframe.adapter2;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fenvatix.newframe.bean.TabInfo;

import java.util.List;

public class TabPagerAdapter<T extends TabInfo> extends FragmentPagerAdapter {

    protected List<T> tabs;

    public TabPagerAdapter(FragmentManager fm, List<T> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment already stored in the tab entry instead of creating a new one.
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).title;
    }
}
