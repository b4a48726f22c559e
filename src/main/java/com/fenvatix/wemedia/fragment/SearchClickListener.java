/*
 * Click handler for the home page's search title button; it delegates to the owner's openSearch.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
	final WeMediaHomeFragment2 owner;

	SearchClickListener(WeMediaHomeFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.openSearch();
	}
}
