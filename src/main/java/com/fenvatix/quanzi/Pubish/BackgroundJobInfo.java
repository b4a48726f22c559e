/*
 * Describes one background upload for MyBaseUtils.startBackgroundJob: no title, a fixed wait
 * message, the Runnable to run, and a cancel listener. Cancelling the dialog reaches the
 * fragment's cancelTasks through CancelUploadListener.
 */
package com.fenvatix.quanzi.Pubish;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class BackgroundJobInfo implements MyBaseUtils.backgroundJobInterface {
    final PutongPublishFragment2 fragment;
    final Runnable job;
    BackgroundJobInfo(PutongPublishFragment2 f, Runnable r){
        fragment = f;
        job = r;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new CancelUploadListener(this);
    }

    @Override
    public String getMessage() {
        return "正在上传数据，请稍候…";
    }

    @Override
    public Runnable getJob() {
        return job;
    }
}
