package com.fenvatix.main.commActivity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenvatix.utils.view.BitmapUtils;

/**
 * Applies a newly loaded bitmap to an ImageView through the host, which keeps at most one
 * processed bitmap of its own.
 */
class BitmapSetTask implements Runnable {
    final BitmapHost host;
    final Bitmap bitmap;
    final ImageView imageView;

    BitmapSetTask(BitmapHost host, Bitmap bitmap, ImageView imageView) {
        this.host = host;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // Does nothing if the source is null or recycled, or once the host activity is destroyed.
        if (this.bitmap != null && !this.bitmap.isRecycled() && !this.host.activity17.isDestroy()) {
            // The old processed bitmap is recycled before it is replaced, so the host never holds
            // two.
            if (!(this.host.bitmap == null || this.host.bitmap.isRecycled())) {
                this.host.bitmap.recycle();
                this.host.bitmap = null;
            }
            try {
                this.host.bitmap = BitmapUtils.processBitmap(this.bitmap);

                // The cache key is the new bitmap's hashCode.
                this.host.activity17.putCacheBitmap(this.host.bitmap.hashCode(), this.host.bitmap);
                this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                this.imageView.setImageBitmap(this.host.bitmap);
            } catch (Exception e) {
            }
        }
    }
}
