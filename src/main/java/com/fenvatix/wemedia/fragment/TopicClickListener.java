/*
 * Opens the article behind a notice in the home page's flipper, using the articleId captured when
 * that notice's TextView was built.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.baseData.wemedia.ArticleLinkData;
import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

class TopicClickListener implements View.OnClickListener {
    final WeMediaHomeFragment fragment;
    final ArticleLinkData topic;

    TopicClickListener(WeMediaHomeFragment fragment, ArticleLinkData topic) {
        this.fragment = fragment;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        WeMediaActivity.showWemediaDetail(fragment.activity, topic.articleId);
    }
}
