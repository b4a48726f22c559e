/*
 * Runnable posted to the UI thread to put a loaded bitmap into its ImageView. It skips the update
 * if, when it runs, the bitmap is null or recycled or the activity is destroyed.
 */
package com.fenvatix.wode.wallet;

import android.graphics.Bitmap;
import android.widget.ImageView;

class WalletImageUpdater implements Runnable {
    final MyWalletFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    WalletImageUpdater(MyWalletFragment owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (bitmap != null && !bitmap.isRecycled() && !owner.hostActivity.isDestroy()) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
