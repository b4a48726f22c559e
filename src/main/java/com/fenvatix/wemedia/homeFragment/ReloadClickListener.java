/*
 * Click listener that calls submitSearch on the owning WeMediaSearchListFragment, starting the
 * search again.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener{
	final WeMediaSearchListFragment owner;
	ReloadClickListener(WeMediaSearchListFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View arg0) {
		owner.submitSearch();
	}
}
