/*
 * Describes a LoginFragment background job to MyBaseUtils: no title, a fixed wait message, the
 * runnable to run, and a cancel listener.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class LoadingJob implements MyBaseUtils.backgroundJobInterface {

    final LoginFragment owner;
    final Runnable job;

    LoadingJob(LoginFragment fragment, Runnable runnable) {
        owner = fragment;
        job = runnable;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return "正在获取数据，请稍候…";
    }

    @Override
    public Runnable getJob() {
        return job;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        // Each call builds a new listener that reaches back through owner to cancel the fragment's
        // background jobs.
        return new LoadingJobCancelListener(this);
    }

}
