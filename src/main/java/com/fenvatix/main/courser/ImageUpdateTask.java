/*
 * Runnable that CourserInfoFragment.updataMessage posts with runOnUiThread to show a loaded
 * bitmap. run sets the bitmap only if it is non-null and not recycled, and only while the owner's
 * activity is not destroyed, because that state can change between posting and running.
 */
package com.fenvatix.main.courser;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageUpdateTask implements Runnable {
    final CourserInfoFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    ImageUpdateTask(CourserInfoFragment owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled() && !owner.activity.isDestroy())
            imageView.setImageBitmap(bitmap);
    }
}
