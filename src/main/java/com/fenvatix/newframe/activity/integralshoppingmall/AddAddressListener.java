package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;

/**
 * Opens the user's addresses to choose where the exchange ships; the choice comes back as the
 * "initorder.updateaddress" broadcast.
 */
class AddAddressListener implements View.OnClickListener {

	final ConversionActivity activity;

	AddAddressListener(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AddressListActivity.launch(activity, "0",
				activity.conversionInfo.address == null ? "" : activity.conversionInfo.address.id, "initorder.updateaddress");
	}
}
