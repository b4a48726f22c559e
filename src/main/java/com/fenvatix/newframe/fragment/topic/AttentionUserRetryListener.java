/*
 * AttentionUserCallback hands this to showError, so the retry button runs the same refresh as
 * pull-down.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: loads again.
 */
class AttentionUserRetryListener implements MybaseActivity.ErrorRetryListener {

	final AttentionTopicUserActivity activity;

	AttentionUserRetryListener(AttentionTopicUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.refresh();
	}
}
