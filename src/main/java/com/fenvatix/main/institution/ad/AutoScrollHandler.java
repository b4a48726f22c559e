/*
 * Advances the carousel on the main looper: each message moves the pager one item forward with
 * animation and posts the next message 5000 ms later, so scrolling repeats until its messages are
 * removed.
 */
package com.fenvatix.main.institution.ad;

import android.support.v4.view.ViewPager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class AutoScrollHandler extends Handler {
    final AdCarouselController controller;

    final ViewPager pager;

    AutoScrollHandler(AdCarouselController controller, Looper looper, ViewPager pager) {
        super(looper);
        this.controller = controller;
        this.pager = pager;
    }

    @Override
    public void handleMessage(Message msg) {
        int page = pager.getCurrentItem();
        pager.setCurrentItem(page + 1, true);
        // Reschedules through the controller's field, which refers to this handler, clearing any
        // pending duplicate first.
        controller.autoScrollHandler.removeMessages(controller.scrollMessage);
        controller.autoScrollHandler.sendEmptyMessageDelayed(controller.scrollMessage, 5000);
    }
}
