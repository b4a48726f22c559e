/*
 * Receives the xUtils bitmap result for StationViewFragment and puts a loaded bitmap into the
 * fragment's imageView. A failed load changes nothing here.
 */
package com.fenvatix.newframe.course2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

class StationImageLoadListener extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {
    final StationViewFragment owner;

    StationImageLoadListener(StationViewFragment fragment) {
        owner = fragment;

    }

    @Override
    public void onLoadCompleted(View view, String s, Bitmap bitmap, com.lidroid.xutils.bitmap.BitmapDisplayConfig failreason, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom loadedFrom) {
        // Writes to owner.imageView rather than to the view argument.
        owner.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onLoadFailed(View view, String s, Drawable drawable) {
    }
}
