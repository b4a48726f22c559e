/*
 * Delivers a delayed message back to AlbumView.setAdapter, passing msg.what as the location so a
 * postponed adapter binding is retried.
 */
package com.fenvatix.quanzi.albumImage;

import android.os.Handler;
import android.os.Message;

/**
 * retries albumView.setAdapter
 */

class AlbumHandler extends Handler {

    final AlbumView albumView;

    AlbumHandler(AlbumView albumView) {
        this.albumView = albumView;
    }

    @Override
    public void handleMessage(Message msg) {
        albumView.setAdapter(albumView.adapter, msg.what);
    }
}
