/*
 * Background job that sends the fragment's certificateParams through submitCertifiedInfo, with the
 * reply going to the fragment's handler; nothing is sent once the activity is destroyed.
 */
package com.g.certification;

class SubmitInfoRunnable implements Runnable {
    final AuthenticationFragment owner;

    SubmitInfoRunnable(AuthenticationFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.isDestroy())
            return;
        owner.netHelper.submitCertifiedInfo(owner.certificateParams, owner.handler, null);
    }
}
