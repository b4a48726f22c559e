package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Shows a loaded picture in its view; a failed load leaves what the view shows.
 */
class ViewImageLoadListener extends ImageLoaderListener {

	final ImageView imageView;

	ViewImageLoadListener(ImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onImageLoadSuccess(Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
