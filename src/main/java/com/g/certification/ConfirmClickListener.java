/*
 * Runs the confirm action and then dismisses the popup. The popup closes even when the action
 * stops early, for example when submit finds an empty name.
 */
package com.g.certification;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final ImageUploadDialog owner;
    final Runnable confirmAction;

    ConfirmClickListener(ImageUploadDialog owner, Runnable confirmAction) {
        this.owner = owner;
        this.confirmAction = confirmAction;
    }

    @Override
    public void onClick(View v) {
        if (confirmAction != null)
            confirmAction.run();
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
