/*
 * Click handler for the home page's add button; it opens the add-category page using the owning
 * fragment's cached activity.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

class AddClickListener implements View.OnClickListener {
	final WeMediaHomeFragment2 owner;

	AddClickListener(WeMediaHomeFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		WeMediaActivity.showAddCategoryPage(owner.activity);
	}
}
