/*
 * Handles the confirm button of the bind-phone prompt: it closes the dialog, then starts
 * CheckVerfiyActivity from the activity that the owning PhoneBindReceiver holds.
 */
package com.fenvatix.main;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvatix.newframe.checkverify.CheckVerfiyActivity;

//点击确定跳转验证页面
class BindConfirmListener implements DialogInterface.OnClickListener {
    final PhoneBindReceiver receiver;

    BindConfirmListener(PhoneBindReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // The receiver's MainTabelActivity is the launch context, so the verification screen opens
        // on top of that activity.
        Intent toIdentityVerify = new Intent(receiver.activity,
                CheckVerfiyActivity.class);
        receiver.activity.startActivity(toIdentityVerify);
    }
}
