/*
 * Set on the search input group of the category page; a click forwards to the fragment's
 * openSearch.
 */
package com.fenvatix.main.institution;

import android.view.View;

class SearchClickListener implements View.OnClickListener 
{
	final InstitutionCategoryFragment fragment;
	
	SearchClickListener(InstitutionCategoryFragment fragment)
	{
		this.fragment =fragment;
	}

	@Override
	public void onClick(View v)
	{
		this.fragment.openSearch();
	}
}
