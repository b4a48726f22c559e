/*
 * Click handler that records a Umeng "Visit" analytics event and then routes the author's action
 * link through LinkRouter from the owner fragment's activity.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.deeplink.LinkRouter;
import com.umeng.analytics.MobclickAgent;

class ViewVisitClickListener implements View.OnClickListener {
    final MediaAuthorUserData author;
    final AuthorCentreFragment owner;

    ViewVisitClickListener(AuthorCentreFragment bf, MediaAuthorUserData author) {
        this.owner = bf;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.owner.activity, "Visit");
        // The event is logged before navigation is attempted, whatever the action link holds.
        LinkRouter.openHrefLink(this.owner.activity, this.author.action);
    }
}
