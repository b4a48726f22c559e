/*
 * Deletes the currently shown image from the fragment's list after confirmation, then either
 * closes the viewer or rebuilds the album at a valid index.
 */
package com.fenvatix.quanzi.albumActivity;

class DeleteImageJob implements Runnable {
    final DeleteConfirmDialog dialog;
    DeleteImageJob(DeleteConfirmDialog parent){
        dialog = parent;
    }
    @Override
    public void run() {
        dialog.fragment.imageUrls.remove(dialog.fragment.currentIndex);
        // Example: with three images at index 2, removal leaves two and the index drops to 1; at
        // index 0 it stays 0 and the former second image moves into place.
        if (dialog.fragment.currentIndex > 0) {
            dialog.fragment.currentIndex--;
        }
        // Pushing the list to the activity makes a later finish return the shortened list.
        dialog.fragment.activity.setImageUrls(dialog.fragment.imageUrls);
        if (dialog.fragment.imageUrls.size() < 1) {
            dialog.fragment.finish();
        } else {
            // Resetting the adapter makes the album reread the smaller count and show the new
            // index.
            dialog.fragment.albumView.setAdapter(dialog.fragment.adapter, dialog.fragment.currentIndex);
            dialog.totalNumView.setText( "/" + dialog.fragment.imageUrls.size());
            // Refreshes the position label, since the index may have changed without any scroll.
            dialog.fragment.onPositionChanged(dialog.fragment.currentIndex);
        }
    }
}
