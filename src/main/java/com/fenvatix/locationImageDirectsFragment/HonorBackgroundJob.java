/*
 * Describes a progress job for HonorListFragment.runWithProgress: the message shown, the runnable
 * to run, and a cancel listener that cancels the fragment's pending work when the dialog is
 * cancelled.
 */
package com.fenvatix.locationImageDirectsFragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class HonorBackgroundJob implements MyBaseUtils.backgroundJobInterface
{
    final HonorListFragment fragment;
    final boolean isDelete;
    final Runnable job;

    HonorBackgroundJob(HonorListFragment honorlist, boolean isdelete, Runnable r) {
        this.fragment = honorlist;
        this.isDelete = isdelete;
        this.job = r;
    }

    @Override
    public String getTitle()
    {
        // No title, so only the message is set for the progress dialog.
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener()
    {
        // A new listener is made on each call; every listener cancels the same fragment's pending
        // work.
        return new HonorJobCancelListener(this);
    }

    @Override
    public String getMessage()
    {
        // Picks one of two fixed messages by isDelete; runWithProgress passes true for deletes and
        // false for uploads.
        return isDelete ? "正在删除，请稍候…" : "正在上传，请稍候…";
    }

    @Override
    public Runnable getJob()
    {
        return job;
    }
}
