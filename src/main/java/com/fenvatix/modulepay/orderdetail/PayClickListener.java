/*
 * Pay button of an unpaid order row: opens PlaceOrderActivity's pay-way selection for the row's
 * order id with "1" as the last argument, and does nothing when the id is empty.
 */
package com.fenvatix.modulepay.orderdetail;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.baseData.pay.OrderData;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.PayNetResponse.OrderRequest;

class PayClickListener implements View.OnClickListener {
	final ParentsOrderCentreFragment.OrderItemHolder holder;
	PayClickListener(ParentsOrderCentreFragment.OrderItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		OrderRequest payParams = new OrderRequest();
		String orderNo = ((OrderData)holder.getData()).id;
		if (!TextUtils.isEmpty(orderNo)) {
			PlaceOrderActivity.startPlaceorderSelectPayway(holder.fragment.activity,orderNo,"1");
		}
	}
}
