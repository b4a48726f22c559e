/*
 * Click listener for the top-author header's right text; it opens the full author list from the
 * fragment's host activity.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnClickListener;

class AuthorTopTenRightListener implements OnClickListener{
	final AuthorTopTenFragment owner;
	AuthorTopTenRightListener(AuthorTopTenFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		WeMediaActivity.showAuthorList(owner.hostActivity);
	}
}
