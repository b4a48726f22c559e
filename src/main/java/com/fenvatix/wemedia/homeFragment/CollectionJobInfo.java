/*
 * Describes the collect progress job to MyBaseUtils.startBackgroundJob. It gives no title, a
 * localized progress message, a cancel listener that aborts the request, and the job that sends
 * it. A new listener or job is built on each call.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class CollectionJobInfo implements MyBaseUtils.backgroundJobInterface {
    final CollectionClickListener owner;

    CollectionJobInfo(CollectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new CollectionJobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return this.owner.owner.getString(R.string.fh50_article_detail_collectioning);
    }

    @Override
    public Runnable getJob() {
        return new CollectionJob(this);
    }
}
