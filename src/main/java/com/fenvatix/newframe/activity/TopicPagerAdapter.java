/*
 * Pager adapter that serves the activity's prebuilt fragments and tab titles by position.
 */
package com.fenvatix.newframe.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * The topic's five pages, one fragment each, under the tab titles.
 */
class TopicPagerAdapter extends FragmentPagerAdapter {

	final TopicActivity activity;

	TopicPagerAdapter(TopicActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.fragments[position];
	}

	@Override
	public int getCount() {
		// The count comes from tabTitles while getItem indexes fragments, so both arrays must stay
		// the same length for every page to resolve.
		return activity.tabTitles.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}
}
