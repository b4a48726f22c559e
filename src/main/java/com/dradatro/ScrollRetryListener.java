/*
 * Click handler on the scroll fragment's error overlay that calls loadData again to retry.
 */
package com.dradatro;

import android.view.View;

class ScrollRetryListener implements View.OnClickListener {

	ScrollRetryListener(BaseScrollViewFragment fragment) {
		this.fragment = fragment;
	}

	final BaseScrollViewFragment fragment;

	@Override
	public void onClick(View arg0) {
		fragment.loadData();
	}

}
