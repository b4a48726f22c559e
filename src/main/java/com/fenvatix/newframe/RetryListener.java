/*
 * Click handler for BaseActivity's error overlay: it hides the error, shows the loading overlay
 * and then calls onRetry.
 */
package com.fenvatix.newframe;

import android.view.View;

class RetryListener implements View.OnClickListener {

	final BaseActivity activity;
	
	RetryListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hideError();
		activity.showLoading();
		activity.onRetry();
	}

}
