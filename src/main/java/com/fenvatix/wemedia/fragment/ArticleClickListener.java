/*
 * Opens the detail page of a theme's article when its row in WeMediaHomeFragment is tapped,
 * passing the article id captured when the row was bound.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.SearchArticleData;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

class ArticleClickListener implements View.OnClickListener {
    final WeMediaHomeFragment fragment;
    final SearchArticleData article;

    ArticleClickListener(WeMediaHomeFragment fragment, SearchArticleData article) {
        this.fragment = fragment;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        WeMediaActivity.showWemediaDetail(fragment.activity, article.id);
    }
}
