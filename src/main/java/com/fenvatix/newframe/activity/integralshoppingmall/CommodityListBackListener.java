/*
 * Holds the list activity given at construction and finishes it on any click of the view it is
 * attached to.
 */
package com.fenvatix.newframe.activity.integralshoppingmall;

import android.view.View;

/**
 * Back button: closes the screen.
 */
class CommodityListBackListener implements View.OnClickListener {

	final CommodityListActivity activity;

	CommodityListBackListener(CommodityListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
