/*
 * Cancel button of an unpaid order row: reads the id of the holder's current order and asks the
 * fragment to show the cancel confirmation dialog.
 */
package com.fenvatix.modulepay.orderdetail;

import android.view.View;

import com.fenvatix.baseData.pay.OrderData;

class CancelClickListener implements View.OnClickListener {
	final ParentsOrderCentreFragment.OrderItemHolder holder;
	
	CancelClickListener(ParentsOrderCentreFragment.OrderItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.fragment.showCancelDialog(((OrderData)holder.getData()).id);
	}
}
