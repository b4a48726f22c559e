/*
 * Job body for adding the article to the collection: it hides the keyboard, then sends the collect
 * request with the detail's id. It stores the task in the fragment's netTask so the job can be
 * cancelled.
 */
package com.fenvatix.wemedia.homeFragment;

import com.fenvatix.util.input.KeyboardUtils;

class CollectionJob implements Runnable {
    final CollectionJobInfo owner;

    CollectionJob(CollectionJobInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(this.owner.owner.owner.activity);
        this.owner.owner.owner.netTask = this.owner.owner.owner.articleRequest.collect("article", this.owner.owner.owner.articleDetail.detail.id, this.owner.owner.owner.handler, null);
    }
}
