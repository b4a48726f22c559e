/*
 * Handles the xUtils bitmap load for one image on the detail screen. On completion the bitmap is
 * resized to 206 by 90 dp, converted to pixels for the current display, and set on the stored
 * image view rather than on the view passed in. A failed load leaves the view unchanged.
 */
package com.fenvatix.newframe.event;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvatix.newframe.common.BitmapUtils;
import com.fenvatix.ui.MyView.MyImageView2;
import com.fenvatix.util.input.KeyboardUtils;

class ImageLoadListener extends com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<View> {
	final EventDetailActivity activity;
	final MyImageView2 image;

	ImageLoadListener(EventDetailActivity activity, MyImageView2 image) {
		this.activity = activity;
		this.image = image;
	}

	@Override
	public void onLoadFailed(View imageView, String imageUri, Drawable failDrawable) {
	}

	@Override
	public void onLoadCompleted(View imageView, String imageUri, Bitmap loadedImage, com.lidroid.xutils.bitmap.BitmapDisplayConfig options, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom displayer) {
		Bitmap resized = BitmapUtils.resize(loadedImage, KeyboardUtils.dipToPx(activity, 206.0F), KeyboardUtils.dipToPx(activity, 90.0F));
		image.setImageBitmap(resized);
		// This runs only after the new bitmap is set, so the nav layout listens to the updated top
		// view.
		activity.navLayout.listenTopViewLayout();
	}
}
