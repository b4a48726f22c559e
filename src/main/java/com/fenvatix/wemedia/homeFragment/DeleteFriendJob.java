/*
 * Describes a friend deletion for the app's background-job helper. It supplies a progress message
 * from string resources and a null title, a cancel listener that aborts the owner's current
 * request, and a runnable that starts the deletion.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class DeleteFriendJob implements MyBaseUtils.backgroundJobInterface {
    final AuthorCentreFragment owner;

    DeleteFriendJob(AuthorCentreFragment bf) {
        this.owner = bf;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new DeleteFriendCancelListener(this);
    }

    @Override
    public String getMessage() {
        return this.owner.getString(R.string.fh50_delete_friend_ing);
    }

    @Override
    public Runnable getJob() {
        return new DeleteFriendRunnable(this);
    }
}
