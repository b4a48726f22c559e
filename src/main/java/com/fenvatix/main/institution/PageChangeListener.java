/*
 * Keeps the tab strip in step with the pager: every newly selected page, whether swiped or set
 * from a tab click, is passed to selectTab, and scroll callbacks are ignored.
 */
package com.fenvatix.main.institution;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener
{
	final InstitutionCategoryFragment fragment;
	
	PageChangeListener(InstitutionCategoryFragment fragment)
	{
		this.fragment =fragment;
	}

	@Override
	public void onPageScrollStateChanged(int state) 
	{
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}

	@Override
	public void onPageSelected(int index)
	{
		fragment.selectTab(index);
	}
}
