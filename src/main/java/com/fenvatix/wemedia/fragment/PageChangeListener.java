/*
 * Keeps the home fragment's tab selection in step with the pager: each selected page becomes the
 * selected tab.
 */
package com.fenvatix.wemedia.fragment;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final WeMediaHomeFragment2 owner;
	
	PageChangeListener(WeMediaHomeFragment2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int idx) {
		// A page index past the items is clamped: with 5 items, index 5 selects tab 4.
		if (idx >= owner.pageData.items.size()) {
			owner.selectTab(owner.pageData.items.size() - 1);
		} else {
			owner.selectTab(idx);			
		}
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
