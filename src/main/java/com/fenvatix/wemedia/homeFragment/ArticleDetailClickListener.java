/*
 * Opens the comment list for the article shown in an ArticleDetailFragment, passing the article id
 * and author nick and id from the loaded detail. It then sets the fragment's needsRefresh flag.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

class ArticleDetailClickListener implements View.OnClickListener {
    final ArticleDetailFragment owner;

    ArticleDetailClickListener(ArticleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WeMediaActivity.showArticleCommentList(this.owner.activity, this.owner.articleDetail.detail.id, this.owner.articleDetail.detail.author.nick, this.owner.articleDetail.detail.author.id);
        this.owner.needsRefresh = true;
    }
}
