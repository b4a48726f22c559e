/*
 * Handles both buttons of the save popup: the save button triggers saveImage, and either button
 * then dismisses the popup.
 */
package com.fenvatix.quanzi.albumActivity;

import android.view.View;

class SavePopupClickListener
        implements View.OnClickListener {
    final View saveButton;
    final MoreImageFragment fragment;

    SavePopupClickListener(MoreImageFragment parent, View save) {
        fragment = parent;
        saveButton = save;
    }

    @Override
    public void onClick(View v) {
        // The view is compared by identity with the save button; the cancel button only dismisses.
        if (v == saveButton) {
            fragment.saveImage();

        }
        fragment.savePopup.dismiss();
    }
}
