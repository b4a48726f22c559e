/*
 * Recycles each bitmap the RecyclingLruCache hands it, skipping null or already recycled ones, so
 * clearing the cache frees bitmap memory.
 */
package com.fenvatix.net.cache;

import android.graphics.Bitmap;

class BitmapRecycler implements RecyclingLruCache.Recycler<String,Bitmap>{

    final BitmapLoader loader;
    BitmapRecycler(BitmapLoader loader){
        this.loader = loader;
    }
    
    @Override
    public void recycle(String key,Bitmap value) {
        recycleBitmap(key, value);            
    }
    
    public void recycleBitmap(String k, Bitmap v) {
        if(v != null && !v.isRecycled())
            v.recycle();
    }
}
