/*
 * Puts a loaded bitmap into its image view on the UI thread, skipping it when the bitmap is null
 * or recycled, or when the activity is already destroyed.
 */
package com.fenvatix.modulepay.orderdetail;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowBitmapRunnable implements Runnable
{
	final OrderDetailFragment fragment;
	final Bitmap bitmap;
	final ImageView imageView;
	ShowBitmapRunnable(OrderDetailFragment fragment, Bitmap bitmap, ImageView imageView)
	{
		this.fragment = fragment;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}

	@Override
	public void run()
	{
		if ((bitmap != null) && (bitmap.isRecycled() == false))
		{
			if (!fragment.activity.isDestroy())
			{
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
