/*
 * Delayed step posted by AddIntegralHandler: it calls showAddIntegralResult with first as the
 * points count and second as the heading flag.
 */
package com.fenvatix.wode.integral;

class ShowResultRunnable implements Runnable {
    final AddIntegralHandler handler;
    final int first;
    final int second;

    ShowResultRunnable(AddIntegralHandler handler, int first, int second) {
        this.handler = handler;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        handler.owner.showAddIntegralResult(first, second);
    }
}
