package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Title-bar back button of the card list.
 */
class BuyCardBackClickListener implements View.OnClickListener {

	final BuyCardListActivity activity;

	BuyCardBackClickListener(BuyCardListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
