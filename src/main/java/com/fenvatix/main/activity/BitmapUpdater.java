/*
 * Runnable that ActivityInfoPage.updataMessage posts to the UI thread to put a loaded bitmap on
 * its ImageView.
 */
package com.fenvatix.main.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

class BitmapUpdater implements Runnable {
	final ActivityInfoPage activityInfoPage;
	final Bitmap bitmap;
	final ImageView imageView;
	
	BitmapUpdater(ActivityInfoPage activityInfoPage, Bitmap bitmap,
			ImageView imageView) {
		this.activityInfoPage = activityInfoPage;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		// Skipped if the bitmap is null or recycled, or if the host was destroyed before this
		// runs.
		if (bitmap != null && !bitmap.isRecycled()
				&& !activityInfoPage.activity.isDestroy()) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
