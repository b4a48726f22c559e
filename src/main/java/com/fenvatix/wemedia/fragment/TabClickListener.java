/*
 * Selects the tab whose index is stored on the clicked view as an Integer tag, then moves the
 * pager to that page without animation.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final WeMediaHomeFragment2 owner;
	
	TabClickListener(WeMediaHomeFragment2 owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		int idx = (Integer) v.getTag();
		owner.selectTab(idx);
		owner.viewPager.setCurrentItem(idx, false);
	}
}
