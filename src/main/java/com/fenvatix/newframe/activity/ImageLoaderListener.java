package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;

/**
 * Picture callback that only hears about a picture that loaded.
 */
abstract class ImageLoaderListener implements com.c.a.b.b {

	public abstract void onImageLoadSuccess(Bitmap bitmap);

	@Override
	public void loadCompleted(Bitmap bitmap) {
		if (bitmap != null) {
			onImageLoadSuccess(bitmap);
		}
	}
}
