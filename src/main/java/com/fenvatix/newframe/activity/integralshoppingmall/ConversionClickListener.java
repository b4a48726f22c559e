package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;

/**
 * "Exchange now": opens the exchange of this product (request 110; it answers 120 when the user
 * goes on exchanging, which closes the detail too).
 */
class ConversionClickListener implements View.OnClickListener {

	final CommodityDetailActivity activity;

	ConversionClickListener(CommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ConversionActivity.startForResult(activity, activity.commodityId, 110);
	}
}
