/*
 * Sets a loaded bitmap on an image view of WeMediaHomeFragment; updataMessage runs it on the UI
 * thread.
 */
package com.fenvatix.wemedia.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {
    final WeMediaHomeFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    SetBitmapRunnable(WeMediaHomeFragment fragment, Bitmap bitmap, ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A null or recycled bitmap, or a destroyed activity, leaves the view unchanged.
        if (bitmap != null && !bitmap.isRecycled() && !fragment.activity.isDestroy()) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
