package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded head picture; a failed load leaves the placeholder.
 */
class AnswerHeadImageLoadListener implements com.c.a.b.b {

	final AnswerDetailActivity activity;
	final ImageView imageView;

	AnswerHeadImageLoadListener(AnswerDetailActivity activity, ImageView imageView) {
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
