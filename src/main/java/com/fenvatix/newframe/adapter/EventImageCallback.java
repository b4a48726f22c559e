/*
 * Load callback for EventAdapter rows. When the loader delivers a bitmap, it resizes it to the
 * adapter's screen width and computed image height, passes it through decorateBitmap, and sets the
 * result on the image view captured at construction. A failed load leaves the view as it is.
 */
package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.newframe.common.BitmapUtils;

class EventImageCallback extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {

	final EventAdapter adapter;
	final ImageView imageView;

	EventImageCallback(EventAdapter adapter, ImageView imageView) {
		this.adapter = adapter;
		this.imageView = imageView;
	}

	@Override
	public void onLoadCompleted(View view, String imageUri,
			Bitmap loadedImage, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
		loadedImage = BitmapUtils.resizeBitmap(loadedImage,
				adapter.screenWidth, adapter.imageHeight);
		loadedImage = BitmapUtils.decorateBitmap(loadedImage);
		// Writes to the captured imageView rather than to the view argument the loader passes in.
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadFailed(View view, String imageUri, Drawable drawable) {
	}
}
