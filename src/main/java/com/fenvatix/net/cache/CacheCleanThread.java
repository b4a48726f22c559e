/*
 * Runs the trim and expiry passes on BitmapLoader.cacheDir on a separate thread, away from the
 * main thread.
 */
package com.fenvatix.net.cache;

class CacheCleanThread extends Thread{
    final BitmapLoader loader;
    CacheCleanThread(BitmapLoader loader){
        this.loader = loader;
    }
    
    @Override
    public void run(){
        CacheFiles.trimCacheFiles(BitmapLoader.cacheDir);
        CacheFiles.deleteExpiredFiles(BitmapLoader.cacheDir);
    }
}
