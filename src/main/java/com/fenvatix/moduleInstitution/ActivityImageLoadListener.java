/*
 * Takes the result of an asynchronous bitmap load, scales it to a width and height fixed at
 * construction, and places it in a given ImageView. The fragment builds it with the screen width
 * and a height derived from that width. A failed load leaves the view unchanged.
 */
package com.fenvatix.moduleInstitution;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.fenvatix.newframe.common.BitmapUtils;

class ActivityImageLoadListener extends BitmapLoadCallBack<View> {
    final InstitutionInfoFragment fragment;
    /**
     * Target width in pixels. The fragment passes the default display width.
     */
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
    public void onLoadCompleted(View view, String url, Bitmap bitmap, BitmapDisplayConfig loadInfo, BitmapLoadFrom options) {
        // The caller's width and height are passed to resize, and its result, not the original
        // bitmap, is what gets shown.
        final Bitmap btm =
                BitmapUtils.resize(bitmap, containerWidth, imageHeight);
        imageView.setImageBitmap(btm);
    }

    @Override
    public void onLoadFailed(View view, String url, Drawable drawable) {

    }


}
