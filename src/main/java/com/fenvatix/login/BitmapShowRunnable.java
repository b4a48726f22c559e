/*
 * Shows a loaded head image in its ImageView; updataMessage posts it to the UI thread.
 */
package com.fenvatix.login;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapShowRunnable implements Runnable {
    final LoginCompleteInfoFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    BitmapShowRunnable(LoginCompleteInfoFragment fragment, Bitmap bitmap, ImageView iv) {

        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = iv;
    }

    public void run() {
        // A null or recycled bitmap, or a destroyed activity, is skipped and the view is left
        // unchanged.
        if (bitmap != null && !bitmap.isRecycled()) {
            //显示图片
            if (fragment.activity.isDestroy()) return;
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
        }
    }
}
