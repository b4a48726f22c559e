/*
 * Click handler for the page frame's back button that simply calls finish() on the owning
 * PersonCenterFragment.
 */
package com.fenvatix.main.commActivity;

import android.view.View;
import android.view.View.OnClickListener;

class FinishClickListener implements OnClickListener {
	final PersonCenterFragment owner;
	FinishClickListener(PersonCenterFragment owner){
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
