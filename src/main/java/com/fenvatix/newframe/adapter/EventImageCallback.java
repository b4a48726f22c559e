package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.newframe.common.BitmapUtils;

/**
 * Scales each loaded image to the adapter's screenWidth x imageHeight, then decorates it before
 * display.
 */
class EventImageCallback extends com.d.a.a.a.a_2<View> {

	final EventAdapter adapter;
	final ImageView imageView;

	EventImageCallback(EventAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void a(View view, String imageUri,
			Bitmap loadedImage, com.d.a.a.c_2 config, com.d.a.a.a.b_2 from) {
		// Resized first, so decorateBitmap receives the bitmap at row size.
		loadedImage = BitmapUtils.resizeBitmap(loadedImage,
				adapter.screenWidth, adapter.imageHeight);
		loadedImage = BitmapUtils.decorateBitmap(loadedImage);
		// Sets the ImageView captured at bind time, not the view argument.
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void a(View view, String imageUri, Drawable drawable) {
	}
}
