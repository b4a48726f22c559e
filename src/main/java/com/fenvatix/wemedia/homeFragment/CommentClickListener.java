/*
 * Sends the text in the fragment's comment box as a comment. If the text still starts with the
 * reply prefix that ReplyClickListener set, that prefix is removed and fallbackId is kept as the
 * reply target.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.umeng.analytics.MobclickAgent;

class CommentClickListener implements View.OnClickListener {
    final ArticleDetailFragment owner;

    CommentClickListener(ArticleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // While netTask is set a request is running, so the click is ignored.
        if (this.owner.netTask == null) {
            MobclickAgent.onEvent(this.owner.activity, "ArticleComment");
            // Null, empty or whitespace-only input shows a toast and sends nothing.
            if (this.owner.commentEdit.getText() == null || "".equals(this.owner.commentEdit.getText().toString().trim())) {
                this.owner.activity.showToast(this.owner.getString(R.string.fh50_article_detail_comment_no));
                return;
            }
            String comment = this.owner.commentEdit.getText().toString().trim();
            // If there is no prefix, or the user edited it away, fallbackId is cleared and the
            // whole trimmed text is sent.
            if (this.owner.commentContent == null || "".equals(this.owner.commentContent) || !comment.startsWith(this.owner.commentContent)) {
                this.owner.fallbackId = "";
            } else {
                // strip the reply prefix literally
                comment = comment.substring(this.owner.commentContent.length());
                // For example, with prefix "Reply Ann：" and text "Reply Ann：   ", only spaces
                // remain after stripping, so the toast is shown.
                if ("".equals(comment.trim())) {
                    this.owner.activity.showToast(this.owner.getString(R.string.fh50_article_detail_comment_no));
                    return;
                }
            }
            // Storing the task in netTask also blocks further sends until it is cleared.
            this.owner.netTask = this.owner.articleRequest.sendComment(this.owner.articleId, this.owner.fallbackId, comment, this.owner.handler, null);
        }
    }
}
