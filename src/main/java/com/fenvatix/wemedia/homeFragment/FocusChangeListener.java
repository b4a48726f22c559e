/*
 * Focus listener for the search field: losing focus sets its input type to TYPE_NULL, and any
 * focus change clears the fragment's showKeyboard flag.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;

class FocusChangeListener implements OnFocusChangeListener {
	final WeMediaSearchListFragment owner;
	FocusChangeListener(WeMediaSearchListFragment owner){
		this.owner = owner;
	}
	@Override
	public void onFocusChange(View arg0, boolean arg1) {
		if(!arg1){
			owner.searchEdit.setInputType(EditorInfo.TYPE_NULL);
		}			
		owner.showKeyboard = false;	

	}
}
