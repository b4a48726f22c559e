/*
 * Closes the preview popup, if one was created, without running any action.
 */
package com.g.certification;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final ImageUploadDialog owner;

    DismissClickListener(ImageUploadDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (owner.popupWindow != null)
            owner.popupWindow.dismiss();
    }
}
