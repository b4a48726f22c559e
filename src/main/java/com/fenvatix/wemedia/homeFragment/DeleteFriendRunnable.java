/*
 * Asks the owner's space helper to delete the author with the owner's authorUserId, reporting to
 * the owner's handler, and keeps the request so it can be cancelled.
 */
package com.fenvatix.wemedia.homeFragment;


class DeleteFriendRunnable implements Runnable {

    final DeleteFriendJob job;

    DeleteFriendRunnable(final DeleteFriendJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        this.job.owner.currentRequest = this.job.owner.spaceHelper.deleteFriend(this.job.owner.authorUserId, this.job.owner.handler, null);
    }
}
