/*
 * Starts deleting the job's feed through the owner's space helper, with results going to the
 * owner's handler, and stores the returned request so a dialog cancel can abort it.
 */
package com.fenvatix.wemedia.homeFragment;


class DeleteFeedRunnable implements Runnable {

    final DeleteFeedJob job;

    DeleteFeedRunnable(final DeleteFeedJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        this.job.owner.currentRequest = this.job.owner.spaceHelper.deleteFeed(this.job.feed.feedId, this.job.owner.handler, null);
    }
}
