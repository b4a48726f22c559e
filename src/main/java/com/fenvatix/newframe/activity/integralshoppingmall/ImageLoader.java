package com.fenvatix.newframe.activity.integralshoppingmall;

import android.widget.ImageView;

/**
 * Loads a picture for a view through the app's picture loader.
 */
class ImageLoader {

	static void loadImage(ImageView view, String url, com.c.a.b.b callback) {
		new com.c.a.a_2(view.getContext()).display(view, url, callback);
	}
}
