package com.fenvatix.newframe.fragment;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry of the card bag after an error: from the first page.
 */
class CardBagRetryListener implements MybaseActivity.ErrorRetryListener {

	final MyCardBagActivity activity;

	CardBagRetryListener(MyCardBagActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.refresh();
	}
}
