/*
 * Sends the SMS invite request on the background job. It hides the keyboard and stores the
 * returned task in requestTask, so the cancel listener and cancelJobs can abort it.
 */
package com.fenvatix.friends;

import com.fenvatix.baseData.friends.ContactShowData;
import com.fenvatix.util.input.KeyboardUtils;

class InviteRunnable implements Runnable {

    final InviteJobInterface job;

    InviteRunnable(InviteJobInterface job) {
        this.job = job;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(job.fragment.activity);
        ContactShowData.joinMobiles(job.fragment.friendList);
        job.fragment.requestTask = job.fragment.netHelper.inviteFriend(job.mobile, job.name, job.fragment.responseHandler, null);
    }

}
