package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;

/**
 * Puts the loaded QR code picture in its view.
 */
class BookQrCodeLoadListener implements com.c.a.b.b {

	final BookDetailActivity activity;

	BookQrCodeLoadListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadCompleted(Bitmap bitmap) {
		if (bitmap != null) {
			activity.qrCodeView.setImageBitmap(bitmap);
		}
	}
}
