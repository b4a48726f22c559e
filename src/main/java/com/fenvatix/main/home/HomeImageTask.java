/*
 * Runnable posted to the UI thread that puts a loaded bitmap into its ImageView. It skips this
 * when the bitmap is null or recycled, or when the host activity is destroyed.
 */
package com.fenvatix.main.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

class HomeImageTask implements Runnable {
    final HomeFragment2 fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    HomeImageTask(HomeFragment2 fragment, Bitmap bitmap, ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled() && !fragment.hostActivity.isDestroy()) {
            imageView.setImageBitmap(bitmap);
        }
    }

}
