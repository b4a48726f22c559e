package com.fenvatix.newframe.view;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

/** Shows a loaded picture in its slot of an image or icon strip; a failed load shows the failed image. */
class VolumeImageCallback extends BitmapLoadCallBack<ImageView> {

	@Override
	public void onLoadCompleted(ImageView view, String url, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		view.setImageBitmap(bitmap);
	}

	@Override
	public void onLoadFailed(ImageView view, String url, Drawable failedDrawable) {
		if (failedDrawable != null) {
			view.setImageDrawable(failedDrawable);
		}
	}
}
