/*
 * Click handler that logs a Umeng "Visit" event, then opens the author's action link through
 * LinkRouter using the owning fragment's activity.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.MediaAuthorUserData;
import com.fenvatix.deeplink.LinkRouter;
import com.umeng.analytics.MobclickAgent;

class ViewVisitorClickListener implements View.OnClickListener {
    final MediaAuthorUserData author;
    final AuthorCentreFragment owner;

    ViewVisitorClickListener(AuthorCentreFragment bf, MediaAuthorUserData author) {
        this.owner = bf;
        this.author = author;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.owner.activity, "Visit");
        // Navigation follows the analytics call, so the event is counted even if the link leads
        // nowhere.
        LinkRouter.openHrefLink(this.owner.activity, this.author.action);
    }
}
