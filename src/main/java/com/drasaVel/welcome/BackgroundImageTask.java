/*
 * Puts a loaded background bitmap into the ad screen's backgroundView on the UI thread. It does
 * nothing if the bitmap is null or recycled or the activity is destroyed.
 */
package com.drasaVel.welcome;

import android.graphics.Bitmap;

import com.umeng.socialize.utils.Log;

class BackgroundImageTask implements Runnable {
	final StartAdScreenActivity activity;
	final Bitmap bitmap;

	BackgroundImageTask(StartAdScreenActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (bitmap == null || bitmap.isRecycled())
			return;
		if (activity.isDestroy())
			return;
		Log.i("zhl", "更新背景图片...");
		activity.backgroundView.setImageBitmap(bitmap);
	}
}
