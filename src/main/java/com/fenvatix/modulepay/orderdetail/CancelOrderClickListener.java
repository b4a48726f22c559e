/*
 * Opens the cancel confirmation dialog for the bound order's number when the cancel button is
 * clicked.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

class CancelOrderClickListener implements View.OnClickListener
{
	final OrderDetailFragment fragment;

	CancelOrderClickListener(OrderDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view)
	{
		fragment.showCancelDialog(fragment.order.order.orderNumber);
	}
}
