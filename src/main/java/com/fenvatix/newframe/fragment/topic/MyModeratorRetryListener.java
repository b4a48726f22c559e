package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: reloads from the first page.
 */
class MyModeratorRetryListener implements MybaseActivity.ErrorRetryListener {

	final MyApplyModeratorActivity activity;

	MyModeratorRetryListener(MyApplyModeratorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.refresh();
	}
}
