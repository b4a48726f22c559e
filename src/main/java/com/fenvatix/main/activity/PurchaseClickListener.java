/*
 * Purchase handler, attached only when the activity is valid and has inventory left.
 */
package com.fenvatix.main.activity;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 购买按钮监听
 */
class PurchaseClickListener implements View.OnClickListener {
	final ActivityInfoPage activityInfoPage;

	PurchaseClickListener(ActivityInfoPage activityInfoPage) {
		this.activityInfoPage = activityInfoPage;
	}

	@Override
	public void onClick(View v) {
		// Logs an analytics event first, then opens order placement with this page's activity id
		// and the type "activity".
		MobclickAgent.onEvent(this.activityInfoPage.activity, "OrderActivity");
		PlaceOrderActivity.dispatchPlaceOrder(
				this.activityInfoPage.activity,
				this.activityInfoPage.activityId, "activity", null);
	}
}
