/*
 * Given to showError so that the retry button reloads the followed topics the same way pull-down
 * does.
 */
package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: loads again.
 */
class AttentionTopicRetryListener implements MybaseActivity.ErrorRetryListener {

	final MyAttentionTopicActivity activity;

	AttentionTopicRetryListener(MyAttentionTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.retryRequest();
	}
}
