/*
 * Posted to the UI thread by updataMessage to show a loaded bitmap in its image view. It does
 * nothing when the bitmap is null or recycled, or when the activity is already destroyed.
 */
package com.fenvatix.wode.vantages;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageSetter implements Runnable {
    final IntegralListFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    ImageSetter(IntegralListFragment fragment, Bitmap bitmap, ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap == null || bitmap.isRecycled() || fragment.activity.isDestroy())
            return;
        imageView.setImageBitmap(bitmap);
    }
}
