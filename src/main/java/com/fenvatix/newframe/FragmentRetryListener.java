/*
 * Click handler for BaseFragmentActivity's error overlay: it hides the overlay and then calls the
 * activity's onRetry.
 */
package com.fenvatix.newframe;

import android.view.View;

class FragmentRetryListener implements View.OnClickListener {

	final BaseFragmentActivity activity;
	
	FragmentRetryListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideError();
		activity.onRetry();
	}

}
