/*
 * Listener for the footer save button; each click runs the fragment's submit, which validates the
 * fields before sending.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final QuanziInfoEditFragment fragment;

    SaveClickListener(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submit();
    }
}
