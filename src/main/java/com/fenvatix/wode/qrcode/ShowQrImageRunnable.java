/*
 * Runs on the UI thread to put a downloaded avatar, center-cropped, into its ImageView, skipping
 * null or recycled bitmaps and destroyed fragments.
 */
package com.fenvatix.wode.qrcode;

import android.graphics.Bitmap;
import android.widget.ImageView;

class ShowQrImageRunnable implements Runnable {
	final QrcodeFragment fragment;
	final Bitmap bitmap;
	final ImageView imageView;

	ShowQrImageRunnable(QrcodeFragment fragment, Bitmap bitmap, ImageView imageView) {
		this.fragment = fragment;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}

	@Override
	public void run() {
		if (!(bitmap == null || bitmap.isRecycled())) {
			if (!fragment.isDestroy()) {
				imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
				imageView.setImageBitmap(bitmap);
			}
		}
	}
}
