/*
 * Click listener for the search button that calls the fragment's search, which skips the reload
 * when the box is empty.
 */
package com.fenvatix.zixun.homeFragment;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final NewSearchListFragment fragment;

	SearchClickListener(NewSearchListFragment fragment) {
		super();
		this.fragment = fragment;
	}
	@Override public void onClick(View v) {
		fragment.search();
	}

}
