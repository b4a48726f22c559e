/*
 * Handles a reply-button click by starting a reply to this reply within its post. The fourth
 * argument is true only when the fragment's supportPostsType is exactly "2".
 */
package com.fenvatix.quanzi.grouppost;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.baseData.quanziNetHelp.ReplyData;
import com.fenvatix.quanzi.Pubish.PublishActivity;

class ReplyPublishClickListener implements View.OnClickListener {
    final QuanziReplyHolder owner;
    final ReplyData reply;

    ReplyPublishClickListener(QuanziReplyHolder b, ReplyData data) {
        owner = b;
        reply = data;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.equals(owner.fragment.supportPostsType, "2"))
            PublishActivity.startReply(owner.activity, reply.postsId, reply.id,true,100,200);
        else
            PublishActivity.startReply(owner.activity, reply.postsId, reply.id,false,100,200);
    }
}
