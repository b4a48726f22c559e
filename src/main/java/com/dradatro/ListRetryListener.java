/*
 * Click handler on the list fragment's error overlay that asks the fragment to run reloadData
 * again.
 */
package com.dradatro;

import android.view.View;

class ListRetryListener implements View.OnClickListener {

	ListRetryListener(BaseListFragment2 fragment) {
		this.fragment = fragment;
	}

	final BaseListFragment2 fragment;

	@Override
	public void onClick(View arg0) {
		fragment.reloadData();
	}

}
