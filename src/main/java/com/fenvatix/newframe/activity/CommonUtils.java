package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;

import com.fenvatix.newframe.common.BitmapUtils;

/**
 * Picture helpers of the screens.
 */
class CommonUtils {

	/** The picture cut to a circle of the given diameter (scaled to fill it). */
	static Bitmap loadCroppedBitmap_CircleBitmap(Bitmap bitmap, int diameter) {
		return BitmapUtils.toRoundedBitmap(BitmapUtils.resize(bitmap, diameter, diameter), diameter, diameter);
	}
}
