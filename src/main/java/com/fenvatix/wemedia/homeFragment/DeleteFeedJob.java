/*
 * Describes a feed deletion for the app's background-job helper. It gives a progress message from
 * string resources and a null title, plus a cancel listener that aborts the owner's current
 * request and a runnable that starts the deletion.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.baseData.friends.PersonalSpaceFeedData;
import com.fenvatix.familyeducation.R;

class DeleteFeedJob implements MyBaseUtils.backgroundJobInterface {
    final PersonalSpaceFeedData feed;
    final AuthorCentreFragment owner;

    DeleteFeedJob(AuthorCentreFragment bf, PersonalSpaceFeedData feed) {
        this.owner = bf;
        this.feed = feed;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new DeleteFeedCancelListener(this);
    }

    @Override
    public String getMessage() {
        return this.owner.getString(R.string.fh50_delete_feed_ing);
    }

    @Override
    public Runnable getJob() {
        // Each call builds a new runnable bound to this job, which reads the feed id only when it
        // runs.
        return new DeleteFeedRunnable(this);
    }
}
