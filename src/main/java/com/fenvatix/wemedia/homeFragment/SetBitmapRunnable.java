/*
 * Runs on the UI thread to put a loaded bitmap into its image view. It skips null or recycled
 * bitmaps and does nothing once the fragment's activity is destroyed.
 */
package com.fenvatix.wemedia.homeFragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {


    SetBitmapRunnable(AuthorCentreFragment f, Bitmap b, ImageView v) {
        fragment = f;
        bitmap = b;
        imageView = v;
    }

    final Bitmap bitmap;
    final ImageView imageView;

    final AuthorCentreFragment fragment;

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled()) {
            if (fragment.activity.isDestroy()) {
                return;
            }
            imageView.setImageBitmap(bitmap);
        }
    }
}
