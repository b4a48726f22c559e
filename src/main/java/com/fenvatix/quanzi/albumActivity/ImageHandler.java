/*
 * Runs on the looper it is given; for a message whose what is 10000 it tells the adapter that the
 * image at index arg1 has loaded, and it ignores any other message.
 */
package com.fenvatix.quanzi.albumActivity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ImageHandler
        extends Handler {
    final BitmapGalleryAdapter owner;

    ImageHandler(BitmapGalleryAdapter parent, Looper looper) {
        super(looper);
        owner = parent;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 10000)
            owner.onImageLoaded(msg.arg1);
    }
}
