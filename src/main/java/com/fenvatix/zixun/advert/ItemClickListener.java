/*
 * Click listener for one banner image that opens that item's action link through LinkRouter in the
 * given activity.
 */
package com.fenvatix.zixun.advert;

import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.deeplink.LinkRouter;

class ItemClickListener implements View.OnClickListener {
	final AdvertPageAdapter adapter;
	final MonitoredActivity activity;
	/**
	 * Each listener is bound to one content item, so the repeated views built for two items open
	 * the same link as their originals.
	 */
	final AdObject.ContentItem item;
	ItemClickListener(AdvertPageAdapter adapter, MonitoredActivity activity, AdObject.ContentItem item) {
		super();
		this.adapter = adapter;
		this.activity = activity;
		this.item = item;
	}
	@Override public void onClick(View v) {
		LinkRouter.openHrefLink(activity, item.action);
	}
}
