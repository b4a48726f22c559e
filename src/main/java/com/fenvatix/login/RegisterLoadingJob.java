/*
 * Background-job description for LoginSmsFragment: no title, a fixed wait message, the runnable to
 * run, and a cancel listener.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class RegisterLoadingJob implements MyBaseUtils.backgroundJobInterface {

    final LoginSmsFragment fragment;
    final Runnable job;

    RegisterLoadingJob(LoginSmsFragment fragment, Runnable runnable) {
        this.fragment = fragment;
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
        // Each call builds a fresh listener tied to this job, which stops the fragment's
        // background jobs.
        return new RegisterLoadingCancelListener(this);
    }

}
