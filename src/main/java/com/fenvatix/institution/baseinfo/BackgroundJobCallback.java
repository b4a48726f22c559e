/*
 * Supplies the progress job that runWithJob starts: the dialog has no title and a fixed waiting
 * message, and the work to run is the Runnable passed in. Cancelling the dialog calls the
 * fragment's cancelRequests through JobCancelListener.
 */
package com.fenvatix.institution.baseinfo;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class BackgroundJobCallback implements MyBaseUtils.backgroundJobInterface {
    final InstitutionBaseInfoFragment fragment;
    final Runnable runnable;

    BackgroundJobCallback(InstitutionBaseInfoFragment instBaseInfoFragment, Runnable run) {
        this.fragment = instBaseInfoFragment;
        this.runnable = run;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        // A new listener is made on each call, and each one cancels whatever job and request the
        // fragment holds when the dialog is cancelled.
        return new JobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return "正在获取数据，请稍候…";
    }

    @Override
    public Runnable getJob() {
        return runnable;
    }
}
