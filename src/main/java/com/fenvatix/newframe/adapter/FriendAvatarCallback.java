package com.fenvatix.newframe.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.fenvatix.newframe.common.BitmapUtils;

/**
 * Scales each loaded avatar to a size x size square. size is the width measured in getView.
 */
class FriendAvatarCallback extends com.d.a.a.a.a_2<View> {
	final FriendSearchAdapter adapter;
	final int size;
	final ImageView imageView;

	FriendAvatarCallback(FriendSearchAdapter adapter, 
			int size, ImageView imageView) {
		this.adapter = adapter;
		this.size = size;
		this.imageView = imageView;
	}

	@Override
	public void a(View view, String imageUri,
			Bitmap loadedImage, com.d.a.a.c_2 config, com.d.a.a.a.b_2 from) {
		loadedImage = BitmapUtils.resizeAvatarBitmap(loadedImage, size, size);
		// Sets the ImageView captured at bind time, not the view argument.
		imageView.setImageBitmap(loadedImage);
	}

	@Override
	public void a(View view, String imageUri, Drawable drawable) {
	}

}
