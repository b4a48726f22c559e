/*
 * Delayed step from RedPaperPageCompleteListener. It stops whichever loading job the fragment
 * holds when it runs, and does nothing if there is none.
 */
package com.fenvatix.wode.coupon;

class RedPaperStopJobRunnable implements Runnable {
    final RedPaperPageCompleteListener listener;
    
    RedPaperStopJobRunnable(RedPaperPageCompleteListener listener) {
        this.listener = listener;
    }
    
    @Override // java.lang.Runnable
    public void run() {
        if (this.listener.fragment._backgroundJob != null) {
            this.listener.fragment._backgroundJob.stop();
        }
    }
}
