package com.fenvatix.moduleInstitution;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.d.a.a.a.a_2;
import com.d.a.a.a.b_2;
import com.d.a.a.c_2;
import com.fenvatix.newframe.common.BitmapUtils;

/**
 * Scales the loaded activity image to the fixed size computed in showInstitutionInfo: screen width
 * by width×280/680.
 */
class ActivityImageLoadListener extends a_2<View> {
    final InstitutionInfoFragment fragment;
    final int containerWidth;
    final int imageHeight;
    final ImageView imageView;

    ActivityImageLoadListener(InstitutionInfoFragment fragment, int containerWidth, int imageHeight, ImageView imageView) {
        this.fragment = fragment;
        this.containerWidth = containerWidth;
        this.imageHeight = imageHeight;
        this.imageView = imageView;
    }

    @Override
    public void a(View view, String url, Bitmap bitmap, c_2 loadInfo, b_2 options) {
        // The loaded bitmap is resized to containerWidth × imageHeight before display, so the
        // image fills the fixed-ratio slot.
        final Bitmap btm =
                BitmapUtils.resize(bitmap, containerWidth, imageHeight);
        imageView.setImageBitmap(btm);
    }

    /**
     * The view is left unchanged here.
     */
    @Override
    public void a(View view, String url, Drawable drawable) {

    }


}
