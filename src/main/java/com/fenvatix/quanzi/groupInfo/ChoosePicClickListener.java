/*
 * Click listener on the head image group; each click starts image picking through the fragment's
 * chooseImage.
 */
package com.fenvatix.quanzi.groupInfo;

import android.view.View;

class ChoosePicClickListener implements View.OnClickListener {
    final QuanziInfoEditFragment fragment;

    ChoosePicClickListener(QuanziInfoEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.chooseImage();
    }
}
