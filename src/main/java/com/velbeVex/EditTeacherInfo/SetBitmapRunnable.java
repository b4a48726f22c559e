/*
 * Sets a bitmap on an image view only if the bitmap exists and is not recycled, and the fragment's
 * activity is not destroyed. The scale type is left unchanged.
 */
package com.velbeVex.EditTeacherInfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable implements Runnable {
	final TeacherInfoFragment owner;
	final Bitmap bitmap;
	final ImageView imageView;
	
	SetBitmapRunnable(TeacherInfoFragment fragment,Bitmap bitmap,ImageView imageView){
		this.owner=fragment;
		this.bitmap=bitmap;
		this.imageView=imageView;
	}
	@Override
	public void run() {
		if (bitmap != null && !bitmap.isRecycled()
				&& !owner.activity.isDestroy()) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
