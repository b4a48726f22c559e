/*
 * Feeds the detail screen's ViewPager from two parallel arrays on the activity: tabTitles sets the
 * page count and the titles, and tabFragments supplies each page. Both must be filled, with the
 * same length, before the adapter is used, because positions index them directly.
 */
package com.fenvatix.newframe.event;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class EventDetailPagerAdapter extends FragmentPagerAdapter {
	final EventDetailActivity activity;

	EventDetailPagerAdapter(EventDetailActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.tabTitles.length;
	}

	@Override
	public Fragment getItem(int position) {
		return activity.tabFragments[position];
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return activity.tabTitles[position];
	}
}
