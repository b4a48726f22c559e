/*
 * Sets a loaded bitmap into the teacher header's ImageView on the UI thread. It does nothing when
 * the bitmap is null or recycled, or when the owner fragment's activity has already been
 * destroyed.
 */
package com.fenvatix.module.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetHeadImageRunnable implements Runnable {
    final JiajiaoInfoHeadFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    SetHeadImageRunnable(JiajiaoInfoHeadFragment owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (owner.activity.isDestroy()) {
                return;
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
