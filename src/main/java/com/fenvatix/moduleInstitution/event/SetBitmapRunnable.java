/*
 * Runnable that shows a bitmap in an ImageView when run, skipping the update if the bitmap is null
 * or recycled or the owning fragment's activity reports it is destroyed.
 */
package com.fenvatix.moduleInstitution.event;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {
    final EventDetailFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    SetBitmapRunnable(EventDetailFragment owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (!owner.activity.isDestroy()) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
