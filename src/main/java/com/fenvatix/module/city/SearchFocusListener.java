/*
 * Zeroes the search box's input type when it loses focus, for SearchTouchListener to restore
 * later, and every focus change clears searchFocused.
 */
package com.fenvatix.module.city;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	
	final CityListFragment fragment;
	
	SearchFocusListener(CityListFragment paramCityListFragment) {
		this.fragment = paramCityListFragment;
	}

	public void onFocusChange(View paramView, boolean paramBoolean) {
		if (!paramBoolean) {
			fragment.searchInput.setInputType(0);
		}
		fragment.searchFocused = false;
	}
}
