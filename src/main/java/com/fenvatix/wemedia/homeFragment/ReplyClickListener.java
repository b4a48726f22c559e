/*
 * Readies the comment box for a reply to the tapped comment. It records the author's id as
 * fallbackId and fills the box with a localized reply prefix plus the author's nick. The same text
 * is kept in commentContent so CommentClickListener can recognize and strip it.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.Listview.SuiteHelper;
import com.fenvatix.util.input.KeyboardUtils;
import com.umeng.analytics.MobclickAgent;

class ReplyClickListener implements View.OnClickListener {
    final ArticleDetailFragment.CommentAdapter adapter;

    ReplyClickListener(ArticleDetailFragment.CommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.adapter.activity, "ArticleReply");
        // The row index is read from the clicked view and used to index commentList.
        int position = SuiteHelper.getPosition(v);
        // A comment without an author cannot be replied to, so the click is dropped.
        if (this.adapter.owner.articleDetail.commentList.get(position).author == null) {
            return;
        }
        this.adapter.owner.fallbackId = this.adapter.owner.articleDetail.commentList.get(position).author.id;
        // For example, a reply string "Reply " and nick "Ann" give the prefix "Reply Ann：", which
        // ends in a full-width colon.
        this.adapter.owner.commentContent = this.adapter.owner.getString(R.string.fh50_article_detail_reply) + this.adapter.owner.articleDetail.commentList.get(position).author.nick + "：";
        this.adapter.owner.commentEdit.setText(this.adapter.owner.commentContent);
        this.adapter.owner.commentEdit.setFocusable(true);
        // The cursor is placed after the prefix so typing continues after it.
        this.adapter.owner.commentEdit.setSelection(this.adapter.owner.commentContent.length());
        KeyboardUtils.showKeyboard(this.adapter.activity, this.adapter.owner.commentEdit);
    }
}
