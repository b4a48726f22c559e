/*
 * Attached to the back button. It logs the tap and starts the fragment's save job instead of
 * finishing the activity itself.
 */
package com.fenvatix.wemedia.fragment;

import android.util.Log;
import android.view.View;

class SetMyCategoryClickListener implements View.OnClickListener {
	final CategoryManagerFragment owner;
	
	SetMyCategoryClickListener(CategoryManagerFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Log.i("dev", "setMyCategory()...");
		owner.setMyCategory();
	}
}
