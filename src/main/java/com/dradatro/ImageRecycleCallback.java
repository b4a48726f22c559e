/*
 * Recycler for GridAdapter's bitmap cache. It casts each key and value to a String and a Bitmap,
 * then recycles the bitmap unless it is null or already recycled.
 */
package com.dradatro;

import android.graphics.Bitmap;

import com.fenvatix.net.cache.RecyclingLruCache;

class ImageRecycleCallback implements RecyclingLruCache.Recycler {
	final GridAdapter adapter;
	ImageRecycleCallback(GridAdapter gridAdapter) {
		adapter = gridAdapter;
	}

	@Override
	public void recycle(Object key, Object value) {
		recycleBitmap((String) key, (Bitmap) value);
	}
	
	public void recycleBitmap(final String key,final Bitmap bitmap){
		if(bitmap!=null&&!bitmap.isRecycled())bitmap.recycle();
	}

}
