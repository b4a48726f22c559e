/*
 * Describes the uncollect progress job to MyBaseUtils.startBackgroundJob. It supplies no title, a
 * localized progress message, a cancel listener that aborts the request, and the job that sends
 * it. Each call builds a new listener or job bound to this info, which reaches the detail fragment
 * through owner.owner.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class CollectionCancelJobInfo implements MyBaseUtils.backgroundJobInterface {
    final CollectionClickListener owner;

    CollectionCancelJobInfo(CollectionClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new CollectionCancelListener(this);
    }

    @Override
    public String getMessage() {
        return this.owner.owner.getString(R.string.fh50_article_detail_cancel_collectioning);
    }

    @Override
    public Runnable getJob() {
        return new CollectionCancelJob(this);
    }
}
