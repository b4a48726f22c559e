/*
 * Reads the merchant's phone from the activity's loaded order detail on each tap and passes it to
 * KeyboardUtils.callPhone.
 */
package com.fenvatix.newframe.activity.pay;

import android.view.View;

import com.fenvatix.util.input.KeyboardUtils;

/**
 * The phone icon: dials the buyer.
 */
class TelephoneClickListener implements View.OnClickListener {

	final InstitutionOrderDetailActivity activity;

	TelephoneClickListener(InstitutionOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The detail is read at tap time, so orderDetail must already be loaded.
		KeyboardUtils.callPhone(activity.orderDetail.merchant.phone);
	}
}
