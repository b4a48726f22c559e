/*
 * Click listener that calls finish on the given CourserListFragment2 whenever the view is tapped.
 */
package com.fenvatix.main.courser;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final CourserListFragment2 activity;

	FinishClickListener(CourserListFragment2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
