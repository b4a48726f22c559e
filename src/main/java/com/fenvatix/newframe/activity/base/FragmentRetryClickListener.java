package com.fenvatix.newframe.activity.base;

import android.view.View;

/**
 * The error view's tap: shows the loading view again, then hands the retry to the screen.
 */
class FragmentRetryClickListener implements View.OnClickListener {

	final MyBaseFragmentActivity activity;
	final MyBaseFragmentActivity.ErrorRetryListener retryListener;

	FragmentRetryClickListener(MyBaseFragmentActivity activity, MyBaseFragmentActivity.ErrorRetryListener retryListener) {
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
