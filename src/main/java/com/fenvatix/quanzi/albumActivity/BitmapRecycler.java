/*
 * Frees bitmaps that the adapter's cache passes to its recycler, skipping null or already recycled
 * ones so recycle is never called twice on the same bitmap.
 */
package com.fenvatix.quanzi.albumActivity;

import android.graphics.Bitmap;

import com.fenvatix.net.cache.RecyclingLruCache;

//释放缓存移出的bitmap
class BitmapRecycler
        implements RecyclingLruCache.Recycler {
    final BitmapGalleryAdapter owner;

    BitmapRecycler(BitmapGalleryAdapter parent) {
        owner = parent;
    }

    @Override
    public void recycle(Object key, Object m) {
        recycleBitmap((String) key, (Bitmap) m);
    }

    public void recycleBitmap(String key, Bitmap value) {
        if (value != null && value.isRecycled() != true) {
            value.recycle();
        }
    }

}
