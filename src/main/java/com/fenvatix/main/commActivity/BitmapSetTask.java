/*
 * Runnable that swaps the host fragment's shared bitmap for a processed copy of the given bitmap.
 * It caches the copy in the host activity, keyed by its hash code, and shows it center-cropped in
 * the target view. Nothing happens when the source bitmap is null or recycled, or when the
 * activity reports it is destroyed.
 */
package com.fenvatix.main.commActivity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenvatix.util.image.ImageUtils;

class BitmapSetTask implements Runnable {
    final DataStatisticPageFragment host;
    final Bitmap bitmap;
    final ImageView imageView;

    BitmapSetTask(DataStatisticPageFragment host, Bitmap bitmap, ImageView imageView) {
        this.host = host;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (this.bitmap != null && !this.bitmap.isRecycled() && !this.host.activity.isDestroy()) {
            // The host's previous bitmap is recycled and cleared first, so the host holds only the
            // newly processed one.
            if (!(this.host.bitmap == null || this.host.bitmap.isRecycled())) {
                this.host.bitmap.recycle();
                this.host.bitmap = null;
            }
            try {
                this.host.bitmap = ImageUtils.processBitmap(this.bitmap);

                this.host.activity.putCacheBitmap(this.host.bitmap.hashCode(), this.host.bitmap);
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                this.imageView.setImageBitmap(this.host.bitmap);
            } catch (Exception e) {
            }
        }
    }
}
