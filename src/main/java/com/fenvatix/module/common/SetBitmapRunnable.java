/*
 * Applies a downloaded avatar bitmap to its ImageView; InstitutionInfoHeadFragment posts it to the
 * UI thread.
 */
package com.fenvatix.module.common;

import android.graphics.Bitmap;
import android.widget.ImageView;

/*
用于在UI线程设置图片的Runnable
 */
class SetBitmapRunnable implements Runnable {
    final InstitutionInfoHeadFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    SetBitmapRunnable(final InstitutionInfoHeadFragment fragment,
                             final Bitmap bitmap,
                             final ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Skips a null or recycled bitmap. The activity is checked again because it can be
        // destroyed between posting and running.
        if (bitmap != null && !bitmap.isRecycled()
                && !fragment.activity.isDestroy())
            imageView.setImageBitmap(bitmap);
    }
}
