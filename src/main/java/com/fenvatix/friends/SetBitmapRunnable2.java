/*
 * Sets a downloaded head image on its ImageView; posted to the UI thread from
 * FriendsListFragment.updataMessage.
 */
package com.fenvatix.friends;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable2 implements Runnable {
    final FriendsListFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    SetBitmapRunnable2(FriendsListFragment fragment, Bitmap bitmap, ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A null or recycled bitmap, or a destroyed activity, skips the update, since the activity
        // may have closed while the runnable waited.
        if (bitmap != null && !bitmap.isRecycled() && !fragment.activity.isDestroy()) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
