package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded head picture; a failed load leaves the placeholder.
 */
class QuestionDetailHeadImageCallback implements com.c.a.b.b {

	final QuestionDetailActivity activity;
	final ImageView imageView;

	QuestionDetailHeadImageCallback(QuestionDetailActivity activity, ImageView imageView) {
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
