/*
 * Describes a loading job for MyBaseUtils.startBackgroundJob, with no title, a fixed wait message
 * and the Runnable the fragment supplies. Cancelling the dialog goes through a new CancelListener,
 * which stops the fragment's pending jobs.
 */
package com.fenvatix.quanzi.groupInfo;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class BackgroundJob implements MyBaseUtils.backgroundJobInterface {
    final QuanziInfoEditFragment fragment;
    final Runnable job;

    BackgroundJob(QuanziInfoEditFragment fragment, Runnable job) {
        this.fragment = fragment;
        this.job = job;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new CancelListener(this);
    }

    @Override
    public String getMessage() {
        return "正在获取数据，请稍候…";
    }

    @Override
    public Runnable getJob() {
        return job;
    }
}
