/*
 * Handles clicks on one comment row's control. It opens the author centre for that comment's
 * author, passing 10 as the last argument.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.CommentData;

class MoreClickListener implements View.OnClickListener {
    final ArticleDetailFragment.CommentAdapter.CommentHolder holder;
    final CommentData comment;

    MoreClickListener(ArticleDetailFragment.CommentAdapter.CommentHolder holder, CommentData comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public void onClick(View v) {
        WeMediaActivity.showAuthorCentre(this.holder.owner.activity, this.comment.author.id, 10);
    }
}
