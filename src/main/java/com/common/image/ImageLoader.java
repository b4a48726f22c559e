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

	private final com.d.a.a_2 bitmapLoader;

	public ImageLoader(Context context) {
		bitmapLoader = new com.d.a.a_2(context);
	}

	public void setDefaultImage(int resourceId) {
		bitmapLoader.a(resourceId);
		bitmapLoader.b(resourceId);
	}

	public void setErrorImage(int resourceId) {
		bitmapLoader.b(resourceId);
	}

	public void displayImage(ImageView view, String url) {
		bitmapLoader.a(view, url);
	}

	/** Shows the picture, then tells the listener whether it came (from memory: isImmediate). */
	public void displayImage(ImageView view, String url, final NetworkImageViewListener listener) {
		bitmapLoader.a(view, url, new com.d.a.a.a.a_2<ImageView>() {
			@Override
			public void a(ImageView view, String url, Bitmap bitmap, com.d.a.a.c_2 config, com.d.a.a.a.b_2 from) {
				view.setImageBitmap(bitmap);
				listener.onResponse(view, from == com.d.a.a.a.b_2.MEMORY_CACHE);
			}

			@Override
			public void a(ImageView view, String url, Drawable failedDrawable) {
				if (failedDrawable != null) {
					view.setImageDrawable(failedDrawable);
				}
				listener.onErrorResponse();
			}
		});
	}
}
