/*
 * Receives network results for the fragment's post or reply. msg.arg2 carries the kind of result
 * and msg.what the request; the payload sits in ResponseHolder.data.
 */
package com.fenvatix.quanzi.Pubish;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;

class PublishHandler3 extends Handler {

    final PutongPublishFragment2 fragment;

    PublishHandler3(PutongPublishFragment2 f) {
        super();
        fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        // Results that arrive after the activity is destroyed are dropped.
        if (fragment.activity.isDestroy()) {
            return;
        }

        ResponseHolder data = (ResponseHolder) msg.obj;

        // 999 shows data.data as a toast and stops the tasks. 998 with what 402 or 403 finishes
        // with an OK result once the post or reply was made. Everything else is ignored.
        switch (msg.arg2) {
            case 999:
                fragment.activity.showToast((String) data.data);
                fragment.cancelTasks();
                break;
            case 997:
                break;
            case 998:
                switch (msg.what) {
                    case 402:
                    case 403:
                        fragment.cancelTasks();
                        // Here the payload is an Integer and only 1 counts as success; any other
                        // value shows the failure toast and leaves the screen open.
                        int result = (Integer) data.data;
                        if(result != 1){
                            fragment.activity.showToast("发布失败");
                            return;
                        }
                        fragment.activity.showToast("发布成功");
                        // The OK result is set before finish so it is delivered with the closing
                        // activity.
                        fragment.activity.setResultOk();
                        fragment.activity.finish();
                        return;
                    default:
                        return;
                }
            default:
                return;
        }
        // Reached only after 999 or 997. After 999 both fields are already null, so this second
        // call does nothing.
        fragment.cancelTasks();
    }
}
