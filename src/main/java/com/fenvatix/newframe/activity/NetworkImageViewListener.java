package com.fenvatix.newframe.activity;

import android.widget.ImageView;

/**
 * Told when a picture has been shown in its view (isImmediate: it came from memory), or could
 * not be had.
 */
public interface NetworkImageViewListener {
	void onResponse(ImageView view, boolean isImmediate);

	void onErrorResponse();
}
