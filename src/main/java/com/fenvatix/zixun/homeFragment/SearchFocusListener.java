/*
 * On focus loss sets the search box to TYPE_NULL, which a later touch undoes; every focus change
 * clears the fragment's keyboardRequested flag.
 */
package com.fenvatix.zixun.homeFragment;

import android.text.InputType;
import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
	final NewSearchListFragment fragment;
	SearchFocusListener(NewSearchListFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			fragment.searchInput.setInputType(InputType.TYPE_NULL);
		}
		fragment.keyboardRequested = false;
	}
}
