/*
 * Checks the chosen SKU and quantity in the order popup and, when they are valid, passes the order
 * to PlaceOrderActivity with the type "activity".
 */
package com.fenvatix.newframe.event;

import android.view.View;
import android.widget.TextView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class PlaceOrderClickListener implements View.OnClickListener {
	final EventDetailActivity activity;

	PlaceOrderClickListener(EventDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both a count object and a chosen SKU must exist before anything else is read.
		if (activity.orderCount == null || activity.currentSku == null) {
			activity.showMessage("至少选择点东西吧！");
		} else {
			activity.orderCount.activityId = activity.activityId;
			activity.orderCount.skuId = activity.currentSku.skuId;
			activity.orderCount.contact = activity.orderCount.skuId;
			// An empty or "0" inventory stops the order with a stock message before the quantity
			// is read.
			if ("".equals(activity.currentSku.inventoryNum) || "0".equals(activity.currentSku.inventoryNum)) {
				activity.showMessage(R.string.fh51_place_order_number_more_toast);
				return;
			}
			TextView smallNumText = (TextView) activity.popupView.findViewById(R.id.fh43_activity_order_small_num);
			// A blank quantity field keeps the previous orderCount.count; otherwise the typed text
			// replaces it, so "3" passes the check below and "0" is rejected.
			if (smallNumText.getText() != null && !"".equals(smallNumText.getText().toString().trim())) {
				activity.orderCount.count = smallNumText.getText().toString();
			}
			if (Integer.parseInt(activity.orderCount.count) < 1) {
				activity.showMessage("至少选择点东西吧！");
			} else {
				PlaceOrderActivity.dispatchPlaceOrder(activity, activity.activityId, "activity", activity.orderCount);
			}
		}
	}
}
