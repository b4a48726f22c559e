package com.fenvatix.newframe.activity.pay;

import android.content.Intent;
import android.view.View;

/**
 * The add bar: opens the editor for a new address (request 111).
 */
class AddAddressClickListener implements View.OnClickListener {

	final ReceivingSpaceManagerActivity activity;

	AddAddressClickListener(ReceivingSpaceManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, ReceivingSpaceEditActivity.class).putExtra("type", 1), 111);
	}
}
