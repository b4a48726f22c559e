/*
 * Handles an avatar click in a reply row. It opens the reply author's page only when the reply has
 * a user whose action is non-empty; otherwise it does nothing.
 */
package com.fenvatix.quanzi.grouppost;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ReplyData;
import com.fenvatix.deeplink.LinkRouter;

class ReplyContentClickListener implements View.OnClickListener {
    final QuanziReplyHolder owner;
    final ReplyData reply;

    ReplyContentClickListener(QuanziReplyHolder b, ReplyData q) {
        owner = b;
        reply = q;
    }

    @Override
    public void onClick(View v) {
        if (reply.user != null && !TextUtils.isEmpty(reply.user.action))
            LinkRouter.openFollowUser(owner.activity, reply.user);
    }
}
