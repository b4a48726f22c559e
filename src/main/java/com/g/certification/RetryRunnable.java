/*
 * Runs as a background job. It calls deleteCertifiedInfo for one certificate type with no reply
 * handler, waits 1.5 seconds, and then queries again with the fragment's handler, whose reply
 * redraws the grids and ends the job. If it is interrupted, the stack trace is printed and the
 * query still runs.
 */
package com.g.certification;

class RetryRunnable implements Runnable {
    final AuthenticationFragment owner;
    final String certificateType;

    RetryRunnable(AuthenticationFragment owner, String certificateType) {
        this.owner = owner;
        this.certificateType = certificateType;
    }

    @Override
    public void run() {
        if (owner.activity.isDestroy())
            return;
        owner.netHelper.deleteCertifiedInfo(certificateType, null, null);
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        owner.netHelper.queryCertifiedInfo(owner.handler, null);
    }
}
