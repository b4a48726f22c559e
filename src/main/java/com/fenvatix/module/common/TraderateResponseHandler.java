/*
 * Handles the reply to a rating submit on AddTraderateActivity. It first stops the background job,
 * then reads msg.arg2. Codes 997 and 999 show the payload string as a toast. Code 998 counts as
 * success only when its payload is non-null; it then marks the activity submitted and closes it.
 */
package com.fenvatix.module.common;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

/*
响应结果的Handler
 */
class TraderateResponseHandler extends Handler {
    final AddTraderateActivity activity;

    TraderateResponseHandler(AddTraderateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Stopping comes before the switch, so the job ends for every reply code, including
        // unknown ones.
        if (activity.backgroundJob != null) {
            // 停止后台任务
            activity.backgroundJob.stop();
            activity.backgroundJob = null;
        }

        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
                activity.showToast((String) holder.data);
                break;
            case 998:
                String success = (String) holder.data;
                // A 998 reply with a null payload is shown as a failure and leaves submitted
                // false, so the user can submit again.
                if(success!=null){
                    activity.showToast("评论成功");
                    activity.submitted = true;
                    activity.supportExit_noCloseToast();
                    activity.finish();
                }else{
                    activity.showToast("评论失败");
                }
                break;
            case 999:
                activity.showToast((String) holder.data);
                break;
        }
    }
}
