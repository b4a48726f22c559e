/*
 * Click listener that finishes the activity hosting AuthorListFragment, wired to the header's back
 * button.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnClickListener;

class AuthorListBackListener implements OnClickListener {
	final AuthorListFragment owner;
	AuthorListBackListener(AuthorListFragment owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.hostActivity.finish();
	}

}
