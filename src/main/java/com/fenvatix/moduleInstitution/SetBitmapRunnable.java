/*
 * Runs on the UI thread to put a loaded bitmap into its target view, making a hidden image slot
 * visible.
 */
package com.fenvatix.moduleInstitution;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {
    final Bitmap bitmap;
    final ImageView imageView;
    final SearchCoursesInfoPage page;

    SetBitmapRunnable(SearchCoursesInfoPage searchCoursesInfoPage, Bitmap bitmap, ImageView imageView) {
        this.page = searchCoursesInfoPage;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Skips null or recycled bitmaps and a destroyed activity, because the load can finish
        // after the screen is gone.
        if (!(this.bitmap == null || this.bitmap.isRecycled() || this.page.activity.isDestroy())) {
            this.imageView.setVisibility(0);
            this.imageView.setImageBitmap(this.bitmap);
        }
    }
}
