/*
 * updataMessage posts this to the UI thread to show a loaded head image. It does nothing if the
 * bitmap is null or recycled, or if the hosting activity reports it is destroyed. Otherwise it
 * center-crops the bitmap into the target ImageView.
 */
package com.fenvatix.wode.ugcFragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

class HeadImageRunnable implements Runnable
{
    final Bitmap bitmap;
    final ImageView imageView;
    final PersonEditInfoFragment fragment;

    HeadImageRunnable(PersonEditInfoFragment paramPersonEditInfoFragment, Bitmap paramBitmap, ImageView paramImageView)
    {
        this.fragment = paramPersonEditInfoFragment;
        this.bitmap = paramBitmap;
        this.imageView = paramImageView;
    }

    public void run()
    {
        if ((this.bitmap == null) || (this.bitmap.isRecycled()) || (this.fragment.activity.isDestroy()))
            return;
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.imageView.setImageBitmap(this.bitmap);
    }
}
