/*
 * Describes the praise progress job to MyBaseUtils.startBackgroundJob. It gives no title, a
 * localized progress message, a cancel listener that aborts netTask, and the PraiseJob that sends
 * the request.
 */
package com.fenvatix.wemedia.homeFragment;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class PraiseJobInfo implements MyBaseUtils.backgroundJobInterface {
    final PraiseClickListener owner;

    PraiseJobInfo(PraiseClickListener owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new PraiseCancelListener(this);
    }

    @Override
    public String getMessage() {
        return this.owner.owner.getString(R.string.fh50_article_detail_praiseing);
    }

    @Override
    public Runnable getJob() {
        return new PraiseJob(this);
    }
}
