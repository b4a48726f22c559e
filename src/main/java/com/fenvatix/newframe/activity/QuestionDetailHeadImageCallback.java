package com.fenvatix.newframe.activity;

import android.widget.ImageView;

/**
 * Shows a loaded head picture; a failed load leaves the placeholder.
 */
class QuestionDetailHeadImageCallback extends ViewImageLoadListener {

	QuestionDetailHeadImageCallback(QuestionDetailActivity activity, ImageView imageView) {
		super(imageView);
	}
}
