/*
 * Load callback for avatars in the friend search list. It resizes the delivered bitmap to a square
 * of the size measured in getView and sets it on the captured image view. A failed load leaves the
 * view unchanged.
 */
package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.newframe.common.BitmapUtils;

class FriendAvatarCallback extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {
	final FriendSearchAdapter adapter;
	/**
	 * Pixel width taken from pic.getMeasuredWidth, used for both the width and the height of the
	 * avatar.
	 */
	final int size;
	final ImageView imageView;

	FriendAvatarCallback(FriendSearchAdapter adapter, 
			int size, ImageView imageView) {
		this.adapter = adapter;
		this.size = size;
		this.imageView = imageView;
	}

	@Override
	public void onLoadCompleted(View view, String imageUri,
			Bitmap loadedImage, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
		loadedImage = BitmapUtils.resizeAvatarBitmap(loadedImage, size, size);
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void onLoadFailed(View view, String imageUri, Drawable drawable) {
	}

}
