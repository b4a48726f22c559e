/*
 * Supplies the two pages of the points screen and records each one in the activity's fragments
 * array, so the response callback can reach them. getItem builds new pages. instantiateItem also
 * catches pages that the fragment manager restores, which never pass through getItem.
 */
package com.fenvatix.newframe.integral;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.fenvatix.newframe.integral.list.IntegralListView;

class IntegralPagerAdapter extends FragmentPagerAdapter {

    final IntegralActivity activity;

    IntegralPagerAdapter(IntegralActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.titles.length;
    }

    @Override
    public Fragment getItem(int i) {
        // Storing here covers first creation. The cast holds because IntegralListFragment
        // implements IntegralListView.
        activity.fragments[i] = new IntegralListFragment();
        return (Fragment) activity.fragments[i];
    }

    /** A recreated activity gets its restored pages here, without getItem. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        activity.fragments[position] = (IntegralListView) fragment;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the same array as getCount, so tabs and pages stay aligned.
        return activity.titles[position];
    }
}
