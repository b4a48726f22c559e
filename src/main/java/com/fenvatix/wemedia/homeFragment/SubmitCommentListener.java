/*
 * Sends the text in the comment box as a comment or a reply. Blank text, or text that is only the
 * reply prefix, shows a prompt toast and sends nothing. If the text starts with the fragment's
 * replyPrefix, the prefix is cut off and replyTargetId is kept as the target. Otherwise
 * replyTargetId is set to "" before sending.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

class SubmitCommentListener implements View.OnClickListener {
    final CommentListFragment fragment;

    SubmitCommentListener(CommentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.commentEdit.getText() != null && !"".equals(this.fragment.commentEdit.getText().toString().trim())) {
            String content = this.fragment.commentEdit.getText().toString().trim();
            // For example, with prefix "回复 Li：", the box "回复 Li：ok" sends "ok" with Li's id, while
            // a box holding just "ok" clears the target.
            if (this.fragment.replyPrefix != null && !"".equals(this.fragment.replyPrefix) && content.startsWith(this.fragment.replyPrefix)) {
                content = content.substring(this.fragment.replyPrefix.length());
                // The prefix ends in "：", so trimming keeps it whole, and a box holding only the
                // prefix leaves an empty remainder here.
                if ("".equals(content.trim())) {
                    this.fragment.activity.showToast("请输入评论内容");
                    return;
                }
            } else {
                this.fragment.replyTargetId = "";
            }

            // Overwrites the shared requestTask; the reply goes to the fragment's responseHandler.
            this.fragment.requestTask = this.fragment.weMediaHelper.sendComment(this.fragment.articleId, this.fragment.replyTargetId, content, this.fragment.responseHandler, null);
        } else {
            this.fragment.activity.showToast("请输入评论内容");
        }
    }
}
