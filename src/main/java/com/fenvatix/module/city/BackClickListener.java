/*
 * Closes the host activity when the back button that CityListFragment sets on its page frame is
 * clicked.
 */
package com.fenvatix.module.city;

import android.view.View;

class BackClickListener implements View.OnClickListener{

	final CityListFragment fragment;

	BackClickListener(CityListFragment paramCityListFragment) {
		this.fragment = paramCityListFragment;
	}

	public void onClick(View view) {
		fragment.activity.finish();
	}
}
