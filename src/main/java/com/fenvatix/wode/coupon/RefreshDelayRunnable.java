/*
 * Runs after the 200 ms delay and stops whatever loading job the fragment holds at that moment, if
 * there is one.
 */
package com.fenvatix.wode.coupon;

class RefreshDelayRunnable implements Runnable {
    final PageCompleteListener listener;

    RefreshDelayRunnable(PageCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.fragment.backgroundJob != null)
            listener.fragment.backgroundJob.stop();
    }
}
