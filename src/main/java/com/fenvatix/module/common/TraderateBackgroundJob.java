/*
 * Describes the submit task for MyBaseUtils.startBackgroundJob: no title, a fixed sending message,
 * a cancel listener and a runnable that sends the request. It holds the activity and the built
 * request, and SendRequestRunnable and JobCancelListener reach both through it.
 */
package com.fenvatix.module.common;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.net.NetResponseHelp.TradeRateNetResponse;

/*
用于在后台发送提交评论请求的BackgroundJob
 */
class TraderateBackgroundJob implements
        MyBaseUtils.backgroundJobInterface {
    final AddTraderateActivity activity;
    final TradeRateNetResponse.TradeRateDetailRequest request;

    TraderateBackgroundJob(AddTraderateActivity activity,
                                  TradeRateNetResponse.TradeRateDetailRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new JobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return "正在发送评论.....";
    }

    @Override
    public Runnable getJob() {
        // Each call returns a new runnable, and all of them send the same request object.
        return new SendRequestRunnable(this);
    }
}
