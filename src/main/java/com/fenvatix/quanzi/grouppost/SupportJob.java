/*
 * Wraps the sign-up request for one post as a background job started by applyActivity. getJob
 * returns a SupportJobRunnable that sends the request through the fragment's network helper and
 * handler. The dialog has no title and shows the shared operation-request string.
 */
package com.fenvatix.quanzi.grouppost;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class SupportJob implements MyBaseUtils.backgroundJobInterface {

    final QuanziReplyListFragment owner;
    final String postId;

    SupportJob(QuanziReplyListFragment quanziReplyListFragment, String postId2) {
        owner = quanziReplyListFragment;
        postId = postId2;
    }

    @Override
    public String getTitle() {

        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        // Cancelling the dialog stops the job through stopBackgroundJob.
        return new SupportJobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return owner.activity.getResources().getString(R.string.student_operaterequst_info);
    }

    @Override
    public Runnable getJob() {
        return new SupportJobRunnable(this);
    }
}
