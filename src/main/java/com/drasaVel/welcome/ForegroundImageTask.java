/*
 * Puts a loaded foreground bitmap into the ad screen's foregroundView on the UI thread, with the
 * same skips as the background task, and starts the ad screen's exit timer.
 */
package com.drasaVel.welcome;

import android.graphics.Bitmap;

import com.umeng.socialize.utils.Log;

class ForegroundImageTask implements Runnable {
	final StartAdScreenActivity activity;
	final Bitmap bitmap;

	ForegroundImageTask(StartAdScreenActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (bitmap == null || bitmap.isRecycled())
			return;
		if (activity.isDestroy())
			return;
		Log.i("zhl", "更新前景图片...");
		activity.foregroundView.setImageBitmap(bitmap);
		// Message 1 fires after 5000 ms, and StartAdHandler then leaves the ad screen, so the ad
		// stays up five seconds from when the foreground appears.
		activity.handler.sendEmptyMessageDelayed(1, 1000*5);
	}
}
