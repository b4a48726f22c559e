/*
 * Runnable that AdvertPageAdapter.updataMessage passes to runOnUiThread to put a loaded bitmap on
 * its target image view.
 */
package com.fenvatix.zixun.advert;

import android.graphics.Bitmap;
import android.widget.ImageView;

class AdvertImageUpdater implements Runnable {
	final AdvertPageAdapter adapter;
	final Bitmap bitmap;
	final ImageView imageView;
	AdvertImageUpdater(AdvertPageAdapter adapter, Bitmap bitmap, ImageView imageView) {
		super();
		this.adapter = adapter;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}
	@Override
	public void run() {
		// A null or recycled bitmap, or a destroyed activity, leaves the view unchanged.
		if((bitmap!=null)&&!bitmap.isRecycled()&&!adapter.activity.isDestroy())
			imageView.setImageBitmap(bitmap);
	}
}
