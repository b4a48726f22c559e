package com.fenvatix.newframe.activity.integralshoppingmall;

import android.graphics.Bitmap;

/**
 * Shows a product's loaded picture; a failed load leaves the placeholder.
 */
class ImageLoadCallback implements com.c.a.b.b {

	final CommodityDetailActivity activity;

	ImageLoadCallback(CommodityDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadCompleted(Bitmap bitmap) {
		if (bitmap != null) {
			activity.headImageView.setImageBitmap(bitmap);
		}
	}
}
