/*
 * Sends the sign-up request for the job's post; the reply reaches the fragment's handler.
 */
package com.fenvatix.quanzi.grouppost;

class SupportJobRunnable implements Runnable {

    final SupportJob job;

    SupportJobRunnable(SupportJob job2) {
        job = job2;
    }

    @Override
    public void run() {
        job.owner.netHelper.applyActivity(job.postId, job.owner.handler, null);
    }
}
