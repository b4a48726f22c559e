/*
 * Opens the delete confirmation for the shown image and passes along the total-count label so the
 * delete job can update it.
 */
package com.fenvatix.quanzi.albumActivity;

import android.view.View;
import android.widget.TextView;

class DeleteClickListener implements View.OnClickListener {
    final TextView totalNumView;
    final MoreImageFragment fragment;

    DeleteClickListener(MoreImageFragment parent, TextView index) {
        fragment = parent;
        totalNumView = index;
    }

    @Override
    public void onClick(View v) {
        // With a missing or empty list there is nothing to delete, so no dialog is shown.
        if (fragment.imageUrls == null || fragment.imageUrls.size() < 1)
            return;
        fragment.showDeleteDialog(totalNumView);
    }
}
