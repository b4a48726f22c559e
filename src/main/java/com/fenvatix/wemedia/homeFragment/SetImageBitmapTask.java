/*
 * Runs on the UI thread to put a loaded bitmap into an image view. It rechecks that the bitmap is
 * present and not recycled and that the holder's activity is not destroyed, since any of these may
 * change between posting and running.
 */
package com.fenvatix.wemedia.homeFragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetImageBitmapTask implements Runnable {
    final WeMediaListItemHolder holder;
    final Bitmap bitmap;
    final ImageView imageView;

    SetImageBitmapTask(WeMediaListItemHolder holder, Bitmap bitmap, ImageView imageView) {
        this.holder = holder;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (this.bitmap != null && !this.bitmap.isRecycled() && !this.holder.activity.isDestroy()) {
            this.imageView.setImageBitmap(this.bitmap);
        }
    }
}
