/*
 * Logs an analytics event and starts the praise background job for the article. Unlike collection
 * there is no toggle, so every click sends a praise request.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.umeng.analytics.MobclickAgent;

class PraiseClickListener implements View.OnClickListener {
    final ArticleDetailFragment owner;

    PraiseClickListener(ArticleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(this.owner.activity, "ArticlePraise");
        this.owner.backgroundJob = MyBaseUtils.startBackgroundJob(this.owner.activity, new PraiseJobInfo(this));
    }
}
