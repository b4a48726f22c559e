/*
 * Delayed step posted by CouponPageCompleteListener. It stops the fragment's loading job, if there
 * is one, and reads the field when it runs, so it stops whichever job is active at that moment.
 */
package com.fenvatix.wode.coupon;

class CouponStopJobRunnable implements Runnable {
    final CouponPageCompleteListener listener;
    
    CouponStopJobRunnable(CouponPageCompleteListener listener) {
        this.listener = listener;
    }
    
    @Override // java.lang.Runnable
    public void run() {
        if (this.listener.fragment._backgroundJob != null) {
            this.listener.fragment._backgroundJob.stop();
        }
    }
}
