package com.fenvatix.newframe.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A card paid for, an order cancelled or a login changes what the list shows: reload it.
 */
class BuyCardStateReceiver extends BroadcastReceiver {

	final BuyCardListActivity activity;

	BuyCardStateReceiver(BuyCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.reloadFirstPage();
	}
}
