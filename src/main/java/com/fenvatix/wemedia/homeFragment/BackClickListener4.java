/*
 * Click listener that finishes the activity held in WeMediaSearchListFragment's activity field,
 * closing the search list.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener4 implements OnClickListener{
	final WeMediaSearchListFragment owner;
	BackClickListener4(WeMediaSearchListFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View arg0) {
		owner.activity.finish();
		
	}
}
