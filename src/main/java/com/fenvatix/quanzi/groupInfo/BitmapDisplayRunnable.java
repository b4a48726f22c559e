/*
 * Shows a loaded bitmap, center-cropped, in an image view once
 * QuanziInfoEditFragment.updataMessage posts it to the UI thread.
 */
package com.fenvatix.quanzi.groupInfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapDisplayRunnable implements Runnable {
    final QuanziInfoEditFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    BitmapDisplayRunnable(QuanziInfoEditFragment fragment, Bitmap bitmap, ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // These checks run when the Runnable runs, not when it is posted, because the bitmap may
        // be recycled or the fragment destroyed in between; if any check fails, the bitmap is
        // dropped silently.
        if (bitmap != null && !bitmap.isRecycled() && !fragment.isDestroy()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
        }
    }
}
