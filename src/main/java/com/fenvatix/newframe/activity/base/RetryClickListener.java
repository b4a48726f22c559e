package com.fenvatix.newframe.activity.base;

import android.view.View;

/**
 * The error view's tap: shows the loading view again, then hands the retry to the screen.
 */
class RetryClickListener implements View.OnClickListener {

	final MybaseActivity activity;
	final MybaseActivity.ErrorRetryListener retryListener;

	RetryClickListener(MybaseActivity activity, MybaseActivity.ErrorRetryListener retryListener) {
		this.activity = activity;
		this.retryListener = retryListener;
	}

	@Override
	public void onClick(View v) {
		if (retryListener != null) {
			activity.showLoading();
			retryListener.onRetry();
		}
	}
}
