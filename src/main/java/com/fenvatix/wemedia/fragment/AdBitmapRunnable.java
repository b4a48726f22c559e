/*
 * Applies a downloaded ad bitmap to its ImageView on the UI thread; AdPagerAdapter.updataMessage
 * posts it once an image load finishes.
 */
package com.fenvatix.wemedia.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AdBitmapRunnable implements Runnable {
    final AdPagerAdapter adapter;
    final Bitmap bitmap;
    final ImageView imageView;

    AdBitmapRunnable(AdPagerAdapter adapter, Bitmap bitmap, ImageView imageView) {
        this.adapter = adapter;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A null or recycled bitmap, or a destroyed activity, leaves the view showing its
        // placeholder.
        if (bitmap != null && !bitmap.isRecycled() && !adapter.activity.isDestroy()) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
