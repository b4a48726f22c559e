/*
 * Forwards taps on the title bar's right text to the fragment's save routine, setMyCategory.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

class ManageClickListener implements View.OnClickListener {
	final CategoryManagerFragment owner;
	
	ManageClickListener(CategoryManagerFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.setMyCategory();
	}
}
