/*
 * A runnable run on the UI thread that places a loaded banner bitmap into its image view.
 */
package com.fenvatix.wemedia.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ThemeImageTask implements Runnable {
	final CategoryFragment owner;
	final Bitmap bitmap;
	final ImageView imageView;

	ThemeImageTask(CategoryFragment owner, Bitmap bitmap, ImageView view) {
		this.owner = owner;
		this.bitmap = bitmap;
		this.imageView = view;
	}

	@Override
	public void run() {
		// Null or recycled bitmaps are skipped, since a recycled bitmap cannot be drawn, and
		// nothing is set once the activity is destroyed.
		if (bitmap != null && !bitmap.isRecycled()) {
			if (!owner.activity.isDestroy()) {
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
