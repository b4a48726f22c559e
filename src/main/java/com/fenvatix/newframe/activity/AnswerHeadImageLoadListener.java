package com.fenvatix.newframe.activity;

import android.widget.ImageView;

/**
 * Shows a loaded head picture; a failed load leaves the placeholder.
 */
class AnswerHeadImageLoadListener extends ViewImageLoadListener {

	AnswerHeadImageLoadListener(AnswerDetailActivity activity, ImageView imageView) {
		super(imageView);
	}
}
