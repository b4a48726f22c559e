package com.fenvatix.login;

import android.content.DialogInterface;

/**
 * Cancelling the job dialog opens the check-verify screen through the owner's fragment.
 */
class CheckVerifyCancelListener implements DialogInterface.OnCancelListener {
    final BackgroundJobImpl owner;

    CheckVerifyCancelListener(BackgroundJobImpl owner1) {
        owner = owner1;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.fragment.openCheckVerify();
    }
}
