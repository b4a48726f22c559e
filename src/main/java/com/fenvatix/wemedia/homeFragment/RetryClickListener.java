/*
 * Click listener for retrying: it reruns the search through submitSearch on
 * WeMediaSearchListFragment.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnClickListener;

class RetryClickListener implements OnClickListener{	
	final WeMediaSearchListFragment owner;
	RetryClickListener(WeMediaSearchListFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.submitSearch();
	}
}
