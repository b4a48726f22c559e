package com.fenvatix.friends;

import com.fenvatix.baseData.friends.ContactShowData;
import com.fenvatix.util.input.KeyboardUtils;

class SyncContactsRunnable implements Runnable {

    final SyncContactsJobInterface job;

    SyncContactsRunnable(SyncContactsJobInterface job) {
        this.job = job;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(job.job.fragment.activity);
        // Reads friendList as onQueryComplete filled it. The joined string is the only input to
        // syncPhoneAddress.
        String phones = ContactShowData.joinMobiles(job.job.fragment.friendList);
        // Stored so cancelJobs and the cancel listeners can abort it.
        job.job.fragment.requestTask = job.job.fragment.netHelper.syncPhoneAddress(phones, job.job.fragment.responseHandler, null);
    }

}
