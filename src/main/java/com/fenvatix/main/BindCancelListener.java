/*
 * Closes the bind-phone prompt and does nothing else when the user picks cancel; the held receiver
 * is never used here.
 */
package com.fenvatix.main;

import android.content.DialogInterface;

class BindCancelListener implements DialogInterface.OnClickListener {
    final PhoneBindReceiver receiver;

    BindCancelListener(PhoneBindReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
