/*
 * Describes the add-friend job that CommentListFragment.startAddFriend hands to
 * MyBaseUtils.startBackgroundJob. The job supplies no title, a progress message read from string
 * resources, a cancel listener that cancels the fragment's pending request, and a Runnable that
 * sends the request. Each getter returns a new helper object that holds this job, and through it
 * the fragment and user id.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class AddFriendJob implements MyBaseUtils.backgroundJobInterface {
    final CommentListFragment fragment;
    final String userId;

    AddFriendJob(CommentListFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new AddFriendJobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return this.fragment.getString(R.string.fh50_apply_add_friend_ing);
    }

    @Override
    public Runnable getJob() {
        return new AddFriendRunnable(this);
    }
}
