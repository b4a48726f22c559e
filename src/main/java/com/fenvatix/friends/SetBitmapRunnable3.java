/*
 * When run, sets a loaded bitmap with centre crop on its target image view.
 */
package com.fenvatix.friends;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetBitmapRunnable3 implements Runnable {


	final FriendsDetailFragment fragment;
	final Bitmap bitmap;
	final ImageView imageView;
	SetBitmapRunnable3(FriendsDetailFragment friendsDetailFragment, Bitmap bitmap, ImageView imageView) {
		this.fragment = friendsDetailFragment;
		this.bitmap = bitmap;
		this.imageView = imageView;
	}
	@Override
	public void run() {
		// Skips the update when the bitmap is null or recycled, or when fragment.isDestroy() is
		// true.
		if ((bitmap != null) && !bitmap.isRecycled() && !fragment.isDestroy()) {
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setImageBitmap(bitmap);
		}
	}

}
