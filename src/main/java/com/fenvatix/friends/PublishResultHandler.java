/*
 * Handles upload replies for the publish screen. Replies that arrive after the activity is
 * destroyed are ignored. arg2 997 or 999 only cancels pending work. arg2 998 with what 1202
 * cancels work, toasts the outcome and finishes the activity.
 */
package com.fenvatix.friends;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;

class PublishResultHandler extends Handler {
    final PublishFeedFragment fragment;

    PublishResultHandler(PublishFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if (fragment.activity.isDestroy()) {
            return;
        }
        BaseNetResponseHelp.ResponseHolder holder = (com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                fragment.cancelRequests();
                break;
            case 998:
                switch (msg.what) {
                    case 1202:
                        fragment.cancelRequests();
                        // holder.data "0" shows the failure toast and any other value the success
                        // toast; the activity closes in both cases.
                        if (TextUtils.equals("0", (String) holder.data)) {
                            Toast.makeText(fragment.activity, "发布失败", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(fragment.activity, "发布成功", Toast.LENGTH_SHORT).show();
                        }
                        fragment.activity.finish();
                        break;
                }
                break;
        }
    }
}
