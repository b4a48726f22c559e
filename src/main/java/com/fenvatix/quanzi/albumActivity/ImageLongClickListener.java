/*
 * Opens the save popup on a long press and returns true to consume the event, so no normal click
 * fires after it.
 */
package com.fenvatix.quanzi.albumActivity;

import android.view.View;

class ImageLongClickListener implements View.OnLongClickListener {
    final MoreImageFragment fragment;
    ImageLongClickListener(MoreImageFragment parent){
        fragment = parent;
    }

    @Override
    public boolean onLongClick(View v) {
        fragment.showSavePopup();
        return true;
    }
}
