/*
 * Job body for removing the article from the collection: it hides the keyboard, then sends the
 * uncollect request for the detail's id.
 */
package com.fenvatix.wemedia.homeFragment;

import com.fenvatix.util.input.KeyboardUtils;

class CollectionCancelJob implements Runnable {
    final CollectionCancelJobInfo owner;

    CollectionCancelJob(CollectionCancelJobInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(this.owner.owner.owner.activity);
        // The task goes into the fragment's netTask so the dialog's cancel listener can abort it,
        // and the reply goes to the fragment's handler.
        this.owner.owner.owner.netTask = this.owner.owner.owner.articleRequest.cancelCollection("article", this.owner.owner.owner.articleDetail.detail.id, this.owner.owner.owner.handler, null);
    }
}
