package com.fenvatix.newframe.activity.integralshoppingmall;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry of the product list: from the first page.
 */
class CommodityListRefreshCallback implements MybaseActivity.ErrorRetryListener {

	final CommodityListActivity activity;

	CommodityListRefreshCallback(CommodityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.showLoading();
		activity.resetAndReload();
	}
}
