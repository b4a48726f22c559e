/*
 * Serves the info tabs, pairing infoFragments and tabTitles by position. The page count comes from
 * tabTitles, so both arrays must have the same length.
 */
package com.fenvatix.newframe.course;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class InfoPagerAdapter extends FragmentPagerAdapter {
    final CourseDetailActivity activity;

    InfoPagerAdapter(CourseDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.tabTitles.length;
    }

    @Override
    public Fragment getItem(int position) {
        // Each entry is stored as a ResultCallback and must also be a Fragment for this cast to
        // succeed.
        return (Fragment) activity.infoFragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
