/*
 * Retry handler for the voucher order screen's error view. Each onRetry call reloads that
 * activity.
 */
package com.fenvatix.newframe.activity.pay;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: loads the order again.
 */
class ErrorRetryListener2 implements MybaseActivity.ErrorRetryListener {

	final ParentsVoucherOrderDetailActivity activity;

	ErrorRetryListener2(ParentsVoucherOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.reload();
	}
}
