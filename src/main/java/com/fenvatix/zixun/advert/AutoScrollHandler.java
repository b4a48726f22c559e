/*
 * Main-looper handler that moves the banner pager forward one page, animated, on every message,
 * then queues the next message five seconds later, giving a repeating auto-scroll.
 */
package com.fenvatix.zixun.advert;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AutoScrollHandler extends Handler {
	final MyViewPager pager;
	final AdVertViewManager manager;
	AutoScrollHandler(AdVertViewManager manager, Looper looper, MyViewPager viewPager) {
		super(looper);
		this.manager = manager;
		this.pager = viewPager;
    }

    @Override
    public void handleMessage(Message msg) {
		int currentItem = pager.getCurrentItem();
		pager.setCurrentItem(currentItem + 1, true);
		// Goes through the manager's shared handler and message code, clearing duplicates first so
		// only one advance is pending.
		manager.autoScrollHandler.removeMessages(manager.switchMessage);
		manager.autoScrollHandler.sendEmptyMessageDelayed(manager.switchMessage, 5000);
	}
}
