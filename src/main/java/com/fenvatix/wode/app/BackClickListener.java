/*
 * Closes the fragment's whole host activity when the back button in the page header is clicked.
 */
package com.fenvatix.wode.app;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final AppFragment fragment;
	
	BackClickListener(AppFragment fragment) {
		this.fragment=fragment;
	}
	
	@Override
	public void onClick(View v) {
		
		fragment.hostActivity.finish();
	}

}
