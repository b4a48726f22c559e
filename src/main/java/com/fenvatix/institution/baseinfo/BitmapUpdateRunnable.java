package com.fenvatix.institution.baseinfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.fenvatix.util.image.ImageUtils;

/**
 * Runs on the UI thread. The previously held bitmap is recycled before being replaced, so only one
 * transformed bitmap is kept.
 */
class BitmapUpdateRunnable implements Runnable {
    final InstitutionBaseInfoFragment fragment;
    final Bitmap photo;
    final ImageView imgView;

    BitmapUpdateRunnable(InstitutionBaseInfoFragment instBaseInfoFragment, Bitmap photo, ImageView imgView) {
        this.fragment = instBaseInfoFragment;
        this.photo = photo;
        this.imgView = imgView;
    }

    @Override
    public void run() {
        if (photo != null && !photo.isRecycled() && !fragment.activity.isDestroy()) {
            if (fragment.headBitmap != null && !fragment.headBitmap.isRecycled()) {
                fragment.headBitmap.recycle();
                fragment.headBitmap = null;
            }
            fragment.headBitmap = ImageUtils.transform(photo);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageBitmap(fragment.headBitmap);
        }
    }
}
