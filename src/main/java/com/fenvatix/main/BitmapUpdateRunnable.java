/*
 * Applies a downloaded head image on the UI thread: it converts the bitmap to the head form and
 * stores it in the fragment's shared headBitmap field, recycling the previous one first.
 */
package com.fenvatix.main;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenvatix.util.image.ImageUtils;

class BitmapUpdateRunnable implements Runnable{
    final WodeHomeFragment home;
    final Bitmap bitmap;
    final ImageView imageView;

    BitmapUpdateRunnable(WodeHomeFragment home, Bitmap bitmap, ImageView view) {
        this.home = home;
        this.bitmap = bitmap;
        this.imageView = view;
    }

    @Override
    public void run() {
        // A missing or already recycled bitmap, or a destroyed activity, leaves the current head
        // untouched.
        if (bitmap == null || bitmap.isRecycled() || home.activity.isDestroy()) {
            return;
        }
        if (home.headBitmap != null && !home.headBitmap.isRecycled()) {
            home.headBitmap.recycle();
            home.headBitmap = null;
        }
        home.headBitmap = ImageUtils.toHeadBitmap(bitmap);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(home.headBitmap);
    }
}
