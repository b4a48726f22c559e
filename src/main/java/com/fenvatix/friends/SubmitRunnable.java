/*
 * Starts the feed upload with the filled feedRequest and stores the task so cancelRequests can
 * cancel it.
 */
package com.fenvatix.friends;

class SubmitRunnable implements Runnable {
    final PublishFeedFragment fragment;

    SubmitRunnable(PublishFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.netTask = fragment.netHelper.uploadFeed(fragment.feedRequest, fragment.responseHandler, null);
    }
}
