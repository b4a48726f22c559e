package com.fenvatix.newframe.course2;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Puts the loaded bitmap into the owning fragment's imageView.
 */
class StationImageLoadListener extends com.d.a.a.a.a_2<View> {
    final StationViewFragment owner;

    StationImageLoadListener(StationViewFragment fragment) {
        owner = fragment;

    }

    @Override
    public void a(View view, String s, Bitmap bitmap, com.d.a.a.c_2 failreason, com.d.a.a.a.b_2 loadedFrom) {
        // Sets the fragment's imageView directly, not the view passed in.
        owner.imageView.setImageBitmap(bitmap);
    }

    @Override
    public void a(View view, String s, Drawable drawable) {
    }
}
