/*
 * Sets a loaded bitmap into an ImageView of the traderate list on the UI thread. It does nothing
 * if the bitmap is null or recycled, or if the host activity is destroyed.
 */
package com.fenvatix.module.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetTraderateImageRunnable implements Runnable {
    final TraderateListFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    SetTraderateImageRunnable(TraderateListFragment owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (owner.hostActivity.isDestroy()) {
                return;
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
