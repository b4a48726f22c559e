/*
 * Completes event publication. On success it logs the response and the PartySubmit analytics
 * event, dismisses the dialog, shows a confirmation, finishes the submitting screen, removes a
 * StartEventActivity found on top of ActivityStack, and opens MyEventActivity. On failure it shows
 * the message and dismisses the dialog.
 */
package com.fenvatix.newframe.event;

import android.app.Activity;
import android.util.Log;

import com.fenvatix.newframe.BaseActivity;
import com.fenvatix.newframe.dialog.LoadingDialog;
import com.fenvatix.newframe.common.ActivityStack;
import com.fenvatix.newframe.net.ApiRequest;
import com.umeng.analytics.MobclickAgent;

class EventSquareSubmitCallback implements ApiRequest.ApiCallback {

    final EventSquareNextSubmitListener submitListener;
    final LoadingDialog dialog;

    EventSquareSubmitCallback(EventSquareNextSubmitListener submitListener, LoadingDialog dialog) {
        this.submitListener = submitListener;
        this.dialog = dialog;
    }

    @Override
    public void onSuccess(String data) {
        Log.d(BaseActivity.BASE_KEY,data);
        MobclickAgent.onEvent(submitListener.activity, "PartySubmit");
        dialog.dismiss();
        submitListener.activity.showMessage("发布成功");
        submitListener.activity.finish();
        ActivityStack stack = ActivityStack.getInstance();
        Activity top = stack.getTopActivity();
        // Only a StartEventActivity on top of the stack is popped and finished; any other top
        // activity is left alone.
        if (top instanceof StartEventActivity) {
            stack.popActivity(top);
            top.finish();
        }
        submitListener.activity.openActivity(MyEventActivity.class);
    }

    @Override
    public void onFailure(int code, String msg) {
        submitListener.activity.showMessage(msg);
        dialog.dismiss();
    }
}
