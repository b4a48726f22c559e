/*
 * Applies a loaded bitmap to an image view with center-crop scaling. It skips the update when the
 * bitmap is null or recycled, or the activity is destroyed. Because it touches a view, run() must
 * execute on the main thread.
 */
package com.fenvatix.quanzi.grouppost;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {
    final GroupPostsFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    SetBitmapRunnable(GroupPostsFragment b, Bitmap bm, ImageView imageView) {
        owner = b;
        bitmap = bm;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled() && !owner.activity.isDestroy()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
        }
    }
}
