/*
 * Click handler on the grid fragment's error overlay that asks the fragment to run reloadData
 * again.
 */
package com.dradatro;

import android.view.View;

class GridRetryListener implements View.OnClickListener {

	GridRetryListener(BaseGridViewFragment fragment) {
		this.fragment = fragment;
	}

	final BaseGridViewFragment fragment;

	@Override
	public void onClick(View arg0) {
		fragment.reloadData();
	}

}
