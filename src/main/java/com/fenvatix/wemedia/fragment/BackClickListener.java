/*
 * Click handler for the category page's back button; it finishes the owning fragment's activity.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CategoryFragment owner;

	BackClickListener(CategoryFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.activity.finish();
	}
}
