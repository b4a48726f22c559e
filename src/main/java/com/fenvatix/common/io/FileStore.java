package com.fenvatix.common.io;

/**
 * The name the image cache (net/cache) uses for the storage helper; everything is in BitmapLoader.
 */
public class FileStore extends BitmapLoader {
}
