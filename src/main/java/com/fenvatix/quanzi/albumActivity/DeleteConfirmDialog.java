/*
 * Describes the delete confirmation dialog that MyBaseUtils.ShowAlertDialog builds: a fixed title
 * and question, a left confirm button that runs DeleteImageJob, and a right cancel button with no
 * job. The custom view, center button and cancel listener are returned as null. The total-count
 * label is kept only for the job to update.
 */
package com.fenvatix.quanzi.albumActivity;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class DeleteConfirmDialog implements MyBaseUtils.ShowAlertDialogInterface {
    final MoreImageFragment fragment;
    final TextView totalNumView;
    DeleteConfirmDialog(MoreImageFragment parent, TextView view){
        fragment = parent;
        totalNumView = view;
    }
    @Override
    public View onCreateView(LayoutInflater inflater) {
        return null;
    }

    @Override
    public String getTitle() {
        return "提示";
    }

    @Override
    public String getRightText() {
        return fragment.activity.getResources().getString(R.string.fh20_wode_logoutcancel);
    }

    @Override
    public Runnable getRightJob() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return null;
    }

    @Override
    public String getMessage() {
        return "您要删除这张照片吗？";
    }

    @Override
    public Runnable getLeftJob() {
        // A new job is made on each call, and it reads the fragment's currentIndex when it runs,
        // not when the dialog was built.
        return new DeleteImageJob(this);
    }

    @Override
    public String getLefText() {
        return fragment.activity.getResources().getString(R.string.fh20_wode_logoutconfirm);
    }

    @Override
    public String getCenterText() {
        return null;
    }

    @Override
    public Runnable getCenterJob() {
        return null;
    }
}
