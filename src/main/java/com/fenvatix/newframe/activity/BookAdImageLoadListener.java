package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the loaded advertisement picture in its view.
 */
class BookAdImageLoadListener implements com.c.a.b.b {

	final BookDetailActivity activity;
	final ImageView imageView;

	BookAdImageLoadListener(BookDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void loadCompleted(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
