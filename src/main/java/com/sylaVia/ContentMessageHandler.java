/*
 * Receives network replies for KJSContentShowActivity and shows a toast when arg2 is 999, taking
 * the toast text from the reply's data field.
 */
package com.sylaVia;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class ContentMessageHandler extends Handler {
    final KJSContentShowActivity activity;
    ContentMessageHandler(KJSContentShowActivity activity){
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the activity is destroyed are dropped, so no toast is shown
        // on a finished activity.
        if (activity.isDestroy()) {
            return;
        }
        // msg.obj must be a ResponseHolder, or this cast throws; for code 999 its data must be a
        // String.
        BaseNetResponseHelp.ResponseHolder data = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 999:
                activity.showToast((String) data.data);
                break;
            default:
                break;
        }
    }
}
