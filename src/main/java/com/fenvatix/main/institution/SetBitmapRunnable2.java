/*
 * Puts a loaded bitmap into an image view, switching the view to center-crop scaling first.
 */
package com.fenvatix.main.institution;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable2 implements Runnable 
{
	final AddInstitutionTeacherFragment host;final Bitmap bitmap;final ImageView imageView;
	
	SetBitmapRunnable2(AddInstitutionTeacherFragment host ,Bitmap bitmap,ImageView iv)
	{
		this.host =host;
		this.bitmap =bitmap;
		this.imageView =iv;
	}

	@Override
	public void run() 
	{
		// Does nothing for a null or recycled bitmap, or once the activity is destroyed, so the
		// view is not touched after teardown.
		if (bitmap != null && !bitmap.isRecycled())
		{
			if(this.host.activity.isDestroy())return;
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(bitmap);
		}
	}
}
