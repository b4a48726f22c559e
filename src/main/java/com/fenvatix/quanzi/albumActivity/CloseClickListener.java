/*
 * Closes the viewer by finishing the fragment's host activity; that runs MoreImageActivity.finish,
 * which returns the image list when a result was requested.
 */
package com.fenvatix.quanzi.albumActivity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final MoreImageFragment fragment;
    CloseClickListener(MoreImageFragment parent){
        fragment = parent;
    }
    @Override
    public void onClick(View v) {
        fragment.activity.finish();
    }
}
