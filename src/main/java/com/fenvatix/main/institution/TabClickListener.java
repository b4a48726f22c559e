/*
 * Handles a tab click by reading the index tag set in initTabs, updating the tabs, then jumping
 * the pager there without a smooth scroll.
 */
package com.fenvatix.main.institution;

import android.view.View;

class TabClickListener implements View.OnClickListener
{
	final InstitutionCategoryFragment fragment;
	
	TabClickListener(InstitutionCategoryFragment fragment)
	{
		this.fragment =fragment;
	}

	@Override
	public void onClick(View v) 
	{
		int index =(Integer)v.getTag();
		fragment.selectTab(index);
		// The resulting onPageSelected calls selectTab again with the same index, which then only
		// recolours.
		fragment.viewPager.setCurrentItem(index, false);
	}
}
