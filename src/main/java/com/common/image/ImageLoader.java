package com.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.fenvatix.newframe.activity.NetworkImageViewListener;

/**
 * Loads pictures from their URLs into image views (through the app's bitmap loader), showing the
 * default image while a picture loads and when it cannot be had.
 */
public class ImageLoader {

	private final com.lidroid.xutils.BitmapUtils bitmapLoader;

	public ImageLoader(Context context) {
		bitmapLoader = new com.lidroid.xutils.BitmapUtils(context);
	}

	public void setDefaultImage(int resourceId) {
		bitmapLoader.configDefaultLoadingImage(resourceId);
		bitmapLoader.configDefaultLoadFailedImage(resourceId);
	}

	public void setErrorImage(int resourceId) {
		bitmapLoader.configDefaultLoadFailedImage(resourceId);
	}

	public void displayImage(ImageView view, String url) {
		bitmapLoader.display(view, url);
	}

	/** Shows the picture, then tells the listener whether it came (from memory: isImmediate). */
	public void displayImage(ImageView view, String url, final NetworkImageViewListener listener) {
		bitmapLoader.display(view, url, new com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack<ImageView>() {
			@Override
			public void onLoadCompleted(ImageView view, String url, Bitmap bitmap, com.lidroid.xutils.bitmap.BitmapDisplayConfig config, com.lidroid.xutils.bitmap.callback.BitmapLoadFrom from) {
				view.setImageBitmap(bitmap);
				listener.onResponse(view, from == com.lidroid.xutils.bitmap.callback.BitmapLoadFrom.MEMORY_CACHE);
			}

			@Override
			public void onLoadFailed(ImageView view, String url, Drawable failedDrawable) {
				if (failedDrawable != null) {
					view.setImageDrawable(failedDrawable);
				}
				listener.onErrorResponse();
			}
		});
	}
}
