/*
 * Sends the user to PlaceOrderActivity's payment-method selection for the bound order's number;
 * nothing happens when that number is null or empty.
 */
package com.fenvatix.modulepay.orderdetail;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class GoPayClickListener implements View.OnClickListener
{
	final OrderDetailFragment fragment;

	GoPayClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		String id = fragment.order.order.orderNumber;
		if (!TextUtils.isEmpty(id))
		{
			PlaceOrderActivity.startPlaceorderSelectPayway(fragment.activity, id, "1");
		}
	}
}
