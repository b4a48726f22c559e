/*
 * Opens the detail page of a theme's recommended article, reading the id from
 * theme.recommendArticle at click time, so recommendArticle must be non-null then.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.ThemeArticleData;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

class ThemeRecommendClickListener implements View.OnClickListener {
    final WeMediaHomeFragment fragment;
    final ThemeArticleData theme;

    ThemeRecommendClickListener(WeMediaHomeFragment fragment, ThemeArticleData theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        WeMediaActivity.showWemediaDetail(fragment.activity, theme.recommendArticle.id);
    }
}
