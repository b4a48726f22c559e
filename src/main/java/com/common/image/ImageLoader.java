package com.common.image;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads pictures from their URLs into image views (through the app's bitmap loader), showing the
 * default image while a picture loads and when it cannot be had.
 */
public class ImageLoader {

	private final com.d.a.a_2 bitmapLoader;

	public ImageLoader(Context context) {
		bitmapLoader = new com.d.a.a_2(context);
	}

	public void setDefaultImage(int resourceId) {
		bitmapLoader.a(resourceId);
		bitmapLoader.b(resourceId);
	}

	public void displayImage(ImageView view, String url) {
		bitmapLoader.a(view, url);
	}
}
