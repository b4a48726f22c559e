/*
 * Keeps the row position from when it was built. After dismissing dialog4, it deletes the address
 * at that index of addresses by its id.
 */
package com.fenvatix.newframe.activity.pay;

import android.view.View;

/**
 * Confirmed: deletes the address of that row.
 */
class DeleteOkListener implements View.OnClickListener {

	final ReceivingSpaceManagerActivity activity;
	final int position;

	DeleteOkListener(ReceivingSpaceManagerActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		activity.dialog4.dismiss();
		activity.deleteAddress(activity.addresses.get(position).id);
	}
}
