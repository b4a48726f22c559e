/*
 * Sends one favourite request chosen by the current state: remove if selected, add if not. The
 * reply goes to the owner's handler, and the returned task is stored so that cancelRequests can
 * cancel it.
 */
package com.fenvatix.wode.integral;

class CollectionJobRunnable implements Runnable {
    final CollectionJobProvider job;

    CollectionJobRunnable(CollectionJobProvider job) {
        this.job = job;
    }

    @Override
    public void run() {
        if (job.owner.selected) {
            job.owner.request = job.owner.netHelper.removeFromFavorite(job.owner.userId, job.owner.collectionId, job.owner.handler, null);
        } else {
            job.owner.request = job.owner.netHelper.addToFavorite(job.owner.userId, job.owner.collectionId, job.owner.handler, null);
        }
    }
}
