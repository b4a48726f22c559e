/*
 * Handles a broadcast carrying an "address" extra, as AddressListActivity sends it. The extra is
 * wrapped in ConversionInfo.Address, stored on the exchange info, and the screen is bound again.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvatix.baseData.pay.Address;
import com.fenvatix.newframe.bean.mall.ConversionInfo;

/**
 * The address chosen in the address list becomes the exchange's address.
 */
class ConversionAddressReceiver extends BroadcastReceiver {

	final ConversionActivity activity;

	ConversionAddressReceiver(ConversionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Address address = (Address) intent.getSerializableExtra("address");
		// A broadcast without an address is ignored. So is one that arrives before the exchange
		// info has loaded, since there is nothing yet to hold the address.
		if (address == null || activity.conversionInfo == null) {
			return;
		}
		activity.conversionInfo.address = new ConversionInfo.Address(address);
		activity.bindData();
	}
}
