/*
 * Recycler for ImageLoader's cache: it casts each entry it is handed to a String key and a Bitmap,
 * and recycles the bitmap unless it is null or already recycled.
 */
package com.fenvatix.net.cache;

import android.graphics.Bitmap;

 class BitmapRecycler2 implements RecyclingLruCache.Recycler {
	
	final ImageLoader owner;
	
	BitmapRecycler2(ImageLoader owner) {
		this.owner = owner;
	}

	@Override
	public void recycle(Object key, Object object) {
		recycleBitmap((String) key, (Bitmap) object);
	
	}

	public void recycleBitmap(String key, Bitmap bitmap) {
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
