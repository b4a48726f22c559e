/*
 * Describes the contact-sync background job for MyBaseUtils.startBackgroundJob: no title, a sync
 * progress message, a cancel listener that aborts the request, and a runnable that sends the
 * joined numbers. It reaches the fragment through the ContactQueryHandler it wraps.
 */
package com.fenvatix.friends;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class SyncContactsJobInterface implements MyBaseUtils.backgroundJobInterface {

    final InviteFriendsFragment.ContactQueryHandler job;

    SyncContactsJobInterface(InviteFriendsFragment.ContactQueryHandler job) {
        this.job = job;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return job.fragment.getString(R.string.fh50_sync_phone_address);
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new SyncCancelListener(this);
    }

    @Override
    public Runnable getJob() {
        return new SyncContactsRunnable(this);
    }

}
