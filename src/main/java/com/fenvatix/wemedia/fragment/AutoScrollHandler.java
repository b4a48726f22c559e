/*
 * Advances the ad pager one page per message and queues the next message, so the banner keeps
 * scrolling every 5000 ms once AdGroupViewManager starts it.
 */
package com.fenvatix.wemedia.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import com.fenvatix.zixun.advert.MyViewPager;

class AutoScrollHandler extends Handler {
    final AdGroupViewManager adGroupManager;
    final MyViewPager pager;

    AutoScrollHandler(AdGroupViewManager adGroupManager, Looper looper, MyViewPager pager) {
        super(looper);
        this.adGroupManager = adGroupManager;
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        int mdi = pager.getCurrentItem();
        pager.setCurrentItem(mdi + 1, true);
        // Clearing pending messages first keeps only one tick queued, even if startAutoScroll also
        // queued one.
        adGroupManager.autoScrollHandler.removeMessages(adGroupManager.scrollDelay);
        adGroupManager.autoScrollHandler.sendEmptyMessageDelayed(adGroupManager.scrollDelay, 5000L);
    }
}
