package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry of the card list after an error: from the first page.
 */
class BuyCardRetryListener implements MybaseActivity.ErrorRetryListener {

	final BuyCardListActivity activity;

	BuyCardRetryListener(BuyCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.reloadFirstPage();
	}
}
