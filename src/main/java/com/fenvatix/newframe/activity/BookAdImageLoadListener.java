package com.fenvatix.newframe.activity;

import android.widget.ImageView;

/**
 * Puts the loaded advertisement picture in its view.
 */
class BookAdImageLoadListener extends ViewImageLoadListener {

	BookAdImageLoadListener(BookDetailActivity activity, ImageView imageView) {
		super(imageView);
	}
}
