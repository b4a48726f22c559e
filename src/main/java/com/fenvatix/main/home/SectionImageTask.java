/*
 * Runnable for the UI thread that puts a loaded bitmap into its ImageView. It skips this when the
 * bitmap is null or recycled, or when the HomeFragment's activity is destroyed.
 */
package com.fenvatix.main.home;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SectionImageTask implements Runnable {
	final HomeFragment section;
	final Bitmap bitmap;
	final ImageView imageView;

	SectionImageTask(HomeFragment section, Bitmap bitmap, ImageView imageView) {
		this.section = section;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		if (bitmap != null && !bitmap.isRecycled()
				&& !section.activity.isDestroy()) {
			imageView.setImageBitmap(bitmap);
		}
	}

}
