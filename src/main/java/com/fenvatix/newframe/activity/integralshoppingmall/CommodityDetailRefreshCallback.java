/*
 * Handed to showError after a failed detail load. Each onRetry call asks the same activity for the
 * detail again through requestDetail.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry of a product's detail.
 */
class CommodityDetailRefreshCallback implements MybaseActivity.ErrorRetryListener {

	final CommodityDetailActivity activity;

	CommodityDetailRefreshCallback(CommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.requestDetail();
	}
}
