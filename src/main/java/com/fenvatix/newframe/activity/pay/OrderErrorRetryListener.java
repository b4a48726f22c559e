/*
 * Retry handler for the institution order screen's error view. Each onRetry call reloads that
 * activity.
 */
package com.fenvatix.newframe.activity.pay;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: loads the order again.
 */
class OrderErrorRetryListener implements MybaseActivity.ErrorRetryListener {

	final InstitutionOrderDetailActivity activity;

	OrderErrorRetryListener(InstitutionOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.reload();
	}
}
