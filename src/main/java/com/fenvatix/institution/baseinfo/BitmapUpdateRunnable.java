package com.fenvatix.institution.baseinfo;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.fenvatix.util.image.ImageUtils;

/**
 * Runs on the UI thread. The previously held bitmap is recycled before being replaced when it is
 * shown in the same view, so only one transformed bitmap is kept per view.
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
            if (fragment.headBitmap != null && !fragment.headBitmap.isRecycled()
                    && imgView.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) imgView.getDrawable()).getBitmap() == fragment.headBitmap) {
                fragment.headBitmap.recycle();
                fragment.headBitmap = null;
            }
            fragment.headBitmap = ImageUtils.transform(photo);
            imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imgView.setImageBitmap(fragment.headBitmap);
        }
    }
}
