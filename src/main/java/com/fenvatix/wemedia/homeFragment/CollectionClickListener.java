/*
 * Toggles the article's collected state by starting either an uncollect job or a collect job. It
 * reads is_collection from the loaded detail and logs a matching analytics event before starting
 * the job.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.umeng.analytics.MobclickAgent;

class CollectionClickListener implements View.OnClickListener {
    final ArticleDetailFragment owner;

    CollectionClickListener(ArticleDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only the exact string "1" counts as collected, so any other value, null included, takes
        // the collect branch.
        if ("1".equals(this.owner.articleDetail.detail.is_collection)) {
            MobclickAgent.onEvent(this.owner.activity, "ArticleCollectionCancel");

            // The handle of the started job is kept in the fragment's backgroundJob.
            this.owner.backgroundJob = MyBaseUtils.startBackgroundJob(this.owner.activity, new CollectionCancelJobInfo(this));
        } else {
            MobclickAgent.onEvent(this.owner.activity, "ArticleCollection");
            this.owner.backgroundJob = MyBaseUtils.startBackgroundJob(this.owner.activity, new CollectionJobInfo(this));
        }
    }
}
