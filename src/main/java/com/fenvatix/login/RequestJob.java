/*
 * Background-job description whose message is given by the caller, so each request can show its
 * own text. It runs the given runnable and, on cancel, aborts the fragment's pending network
 * request through RequestCancelListener.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class RequestJob implements MyBaseUtils.backgroundJobInterface {

    final LoginSmsFragment fragment;
    final String message;
    final Runnable job;

    RequestJob(LoginSmsFragment fragment, String text, Runnable runnable) {
        this.fragment = fragment;
        message = text;
        job = runnable;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Runnable getJob() {
        return job;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new RequestCancelListener(this);
    }

}
