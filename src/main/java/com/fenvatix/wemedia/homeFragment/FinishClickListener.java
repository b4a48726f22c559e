/*
 * Closes the contribute-author screen by finishing its host activity when the attached view is
 * tapped.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final ContributeAuthorListFragment owner;
	
	FinishClickListener(ContributeAuthorListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.hostActivity.finish();
	}
}
