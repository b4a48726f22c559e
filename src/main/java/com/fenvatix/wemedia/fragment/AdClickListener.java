/*
 * Opens an ad's action link through LinkRouter when a banner image is tapped; AdPagerAdapter
 * attaches one listener per image view, each holding the ad item that view shows.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.baseData.adObject.AdObject;
import com.fenvatix.deeplink.LinkRouter;

class AdClickListener implements View.OnClickListener {
    final AdPagerAdapter adapter;
    final MonitoredActivity activity;
    final AdObject.ContentItem adItem;

    AdClickListener(AdPagerAdapter adapter, MonitoredActivity activity, AdObject.ContentItem adItem) {
        this.adapter = adapter;
        this.activity = activity;
        this.adItem = adItem;
    }

    @Override
    public void onClick(View v) {
        LinkRouter.openHrefLink(activity, adItem.action);
    }
}
