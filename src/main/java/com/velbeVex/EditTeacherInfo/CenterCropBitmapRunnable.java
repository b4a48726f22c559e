/*
 * Shows a bitmap center-cropped in an image view. It is skipped when the bitmap is missing or
 * recycled, or when the activity is destroyed.
 */
package com.velbeVex.EditTeacherInfo;

import android.graphics.Bitmap;
import android.widget.ImageView;

class CenterCropBitmapRunnable implements Runnable {
	final TeacherBaseInfoEditActivity activity;
	final Bitmap bitmap;
	final ImageView imageView;
	CenterCropBitmapRunnable(TeacherBaseInfoEditActivity activity,Bitmap bitmap,ImageView imageView){
		this.activity = activity;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}
	@Override
	public void run() {
		// The runnable may run after the bitmap or the activity is gone, hence these checks.
		if (bitmap != null && !bitmap.isRecycled()
				&& !activity.isDestroy()) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(bitmap);
		}
	}
}
