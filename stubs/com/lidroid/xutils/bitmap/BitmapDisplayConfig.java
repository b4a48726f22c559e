// Stand-in for xUtils' BitmapDisplayConfig (see BitmapUtils): the size a picture is decoded down to.
package com.lidroid.xutils.bitmap;

import com.lidroid.xutils.bitmap.core.BitmapSize;

public class BitmapDisplayConfig {
    private BitmapSize maxSize;

    /** Sets the largest size needed. */
    public void setBitmapMaxSize(BitmapSize maxSize) {
        this.maxSize = maxSize;
    }

    public BitmapSize getBitmapMaxSize() {
        return maxSize;
    }
}
