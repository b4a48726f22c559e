/*
 * Describes the background job for a favourite toggle: no title, a message from resources, a
 * cancel listener that cancels the request, and CollectionJobRunnable as the work, which sends the
 * request.
 */
package com.fenvatix.wode.integral;

import android.content.DialogInterface;
import android.content.res.Resources;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class CollectionJobProvider implements MyBaseUtils.backgroundJobInterface {
    final CollectionLifeCycle owner;

    CollectionJobProvider(CollectionLifeCycle owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new CollectionCancelListener(this);
    }

    @Override
    public String getMessage() {
        Resources r = owner.mActivity.getResources();
        return r.getString(R.string.student_operaterequst_info);
    }

    @Override
    public Runnable getJob() {
        return new CollectionJobRunnable(this);
    }
}
