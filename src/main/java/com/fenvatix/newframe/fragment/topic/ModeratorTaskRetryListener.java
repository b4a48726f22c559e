/*
 * Handed to showError so that its retry button reloads the task board through refresh.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: loads again.
 */
class ModeratorTaskRetryListener implements MybaseActivity.ErrorRetryListener {

	final ModeratorTaskActivity activity;

	ModeratorTaskRetryListener(ModeratorTaskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.refresh();
	}
}
