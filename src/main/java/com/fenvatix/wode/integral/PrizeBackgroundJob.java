/*
 * Adapts a fragment's Runnable to the interface MyBaseUtils.startBackgroundJob takes. It supplies
 * a fixed progress message, no title and a cancel listener that stops the fragment's job and
 * request.
 */
package com.fenvatix.wode.integral;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class PrizeBackgroundJob implements MyBaseUtils.backgroundJobInterface {
    final IntegralPrizeFragment fragment;
    final Runnable job;

    PrizeBackgroundJob(IntegralPrizeFragment paramIntegralPrizeFragment, Runnable paramRunnable) {
        this.fragment = paramIntegralPrizeFragment;
        this.job = paramRunnable;
    }

    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public String getMessage() {
        return "正在发送数据，请稍候…";
    }

    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public String getTitle() {
        return null;
    }

    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public DialogInterface.OnCancelListener getOnCancelListener() {
        // Makes a new listener on each call; each one reaches the same fragment's cancelRequest.
        return new BackgroundJobCancelListener(this);
    }

    @Override // com.fenvatix.app.baseStruct.MyBaseUtils.backgroundJobInterface
    public Runnable getJob() {
        // The wrapped job runs as given; any network reply it starts reaches uiHandler.
        return this.job;
    }
}
