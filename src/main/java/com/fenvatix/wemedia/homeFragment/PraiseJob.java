/*
 * Job body for praising the article: it hides the keyboard, then sends the request. The id comes
 * before the "article" type here, the reverse of the collect calls.
 */
package com.fenvatix.wemedia.homeFragment;

import com.fenvatix.util.input.KeyboardUtils;

class PraiseJob implements Runnable {
    final PraiseJobInfo owner;

    PraiseJob(PraiseJobInfo owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(this.owner.owner.owner.activity);
        this.owner.owner.owner.netTask = this.owner.owner.owner.articleRequest.praise(this.owner.owner.owner.articleDetail.detail.id, "article", this.owner.owner.owner.handler, null);
    }
}
