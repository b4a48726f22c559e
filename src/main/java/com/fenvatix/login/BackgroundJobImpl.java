/*
 * Describes a background job for MyBaseUtils.startBackgroundJob: no title, the given message or a
 * built-in waiting text, the job to run and a cancel listener.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class BackgroundJobImpl implements MyBaseUtils.backgroundJobInterface {
    final LoginCompleteInfoFragment fragment;
    final String message;
    final Runnable job;

    BackgroundJobImpl(LoginCompleteInfoFragment fragment, String message, Runnable job) {
        this.fragment = fragment;
        this.message = message;
        this.job = job;
    }

    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new CheckVerifyCancelListener(this);
    }

    public String getMessage() {
        // A null message, which is what submit passes, falls back to the built-in text.
        return message != null ? message : "正在获取数据，请稍候…";
    }

    public Runnable getJob() {
        return job;
    }
}
