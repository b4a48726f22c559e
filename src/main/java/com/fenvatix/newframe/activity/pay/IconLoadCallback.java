package com.fenvatix.newframe.activity.pay;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the loaded picture of what was bought in its view.
 */
class IconLoadCallback implements com.c.a.b.b {

	final ParentsVoucherOrderDetailActivity activity;
	final ImageView imageView;

	IconLoadCallback(ParentsVoucherOrderDetailActivity activity, ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public void loadCompleted(Bitmap bitmap) {
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
