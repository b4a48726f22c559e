/*
 * Runnable posted through runOnUiThread that sets a loaded bitmap on an ImageView. It skips the
 * update when there is nothing usable to draw or the host activity is gone.
 */
package com.fenvatix.moduleInstitution;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapUpdater implements Runnable {
    final InstitutionInfoFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    BitmapUpdater(InstitutionInfoFragment fragment, Bitmap bitmap, ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // A recycled bitmap can't be drawn, and a destroyed activity has no live views to update.
        if((bitmap==null)||
                bitmap.isRecycled()||
                fragment.activity.isDestroy()){
            return;
        }
        imageView.setImageBitmap(bitmap);
    }
}
