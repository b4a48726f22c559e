/*
 * Runnable that puts a bitmap into an ImageView with center-crop scaling. It skips the work when
 * the bitmap is null or recycled, or when the owning fragment reports it is destroyed, so it can
 * be posted and run later without harm.
 */
package com.fenvatix.quanzi.groupInfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ImageSetter implements Runnable {
    final GroupInfoFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    ImageSetter(GroupInfoFragment owner, Bitmap bitmap,ImageView img){
        this.owner = owner;
        this.bitmap=bitmap;
        imageView=img;
    }

    @Override
    public void run() {
        if(bitmap!=null && !bitmap.isRecycled() && !owner.isDestroy()){
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageBitmap(bitmap);
        }
    }
}
