/*
 * On any broadcast it shows a dialog over MainTabelActivity asking whether to bind a phone number.
 * Confirm goes to BindConfirmListener, which opens the verification screen; cancel goes to
 * BindCancelListener, which only dismisses.
 */
package com.fenvatix.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.fenvatix.newframe.dialog.DialogUtils;

class PhoneBindReceiver extends BroadcastReceiver {
    final MainTabelActivity activity;

    PhoneBindReceiver(MainTabelActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("com.fenvatix.main.MainLabelActivity", "receive");
        DialogUtils.showSimpleAlertDialog(activity, "还没绑定手机号，去绑定？",
                "确定",
                new BindConfirmListener(this),
                "取消",
                new BindCancelListener(this)
                );
    }
}
