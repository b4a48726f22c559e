/*
 * Keeps the detail screen's tab indicator in step with its ViewPager by moving the indicator to
 * each newly selected page; the scroll callbacks do nothing.
 */
package com.fenvatix.newframe.event;

import android.support.v4.view.ViewPager;

class DetailPageChangeListener implements ViewPager.OnPageChangeListener {
	final EventDetailActivity activity;

	DetailPageChangeListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int index) {
		activity.tabIndicator.setCurrentItem(index);
	}
}
