package com.fenvatix.common.io;

import android.graphics.BitmapFactory;

/**
 * Picks the power-of-two inSampleSize that keeps a decoded image at or above the requested size.
 */
public class BitmapSampler {

    /** opts must hold the bounds from an inJustDecodeBounds pass. */
    public static int computeSampleSize(BitmapFactory.Options opts, int reqWidth, int reqHeight) {
        int sample = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return sample;
        }
        while (opts.outWidth / (sample * 2) >= reqWidth && opts.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        return sample;
    }
}
