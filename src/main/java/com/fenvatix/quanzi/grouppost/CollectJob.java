/*
 * Describes the background job that changes one post's collect state for the fragment. The dialog
 * has no title and shows the shared operation-request string. The cancel listener and the runnable
 * are built around this instance as CancelListener and PostsInfoRunnable, and the fields hold the
 * owning fragment, the requested collect state and the post id.
 */
package com.fenvatix.quanzi.grouppost;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class CollectJob implements MyBaseUtils.backgroundJobInterface {
    final QuanziReplyListFragment owner;
    final boolean collect;

    final String postId;

    CollectJob(QuanziReplyListFragment owner2, boolean collect2, String postId2) {
        owner = owner2;
        collect = collect2;
        postId = postId2;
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
        return owner.activity.getResources()
                .getString(R.string.student_operaterequst_info);
    }

    @Override
    public Runnable getJob() {
        return new PostsInfoRunnable(this);
    }

}
