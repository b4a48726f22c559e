/*
 * A Drawable that animates a FaceInfo's frames inside text. draw shows the current frame and calls
 * startUpdata. startUpdata either polls every 100 ms until frames exist, or, once, schedules
 * message 10 after the current frame's delay. Each message advances currentIndex, invalidates the
 * host view, and schedules the next one while the drawable is visible. Hiding it removes queued
 * messages.
 */
package com.fenvatix.ui.FaceEmotion;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public class FaceDrawable extends Drawable {

	/**
	 * Runs on the main looper so frame advances and invalidations happen on the UI thread,
	 * whatever thread created the drawable.
	 */
	private Handler FaceUpdataHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			if (msg.what == 10) {
				updataFace();
			}
		};
	};

	private boolean isStart;

	private int currentIndex;

	private final Rect mDstRect = new Rect();

	private Paint paint;

	private FaceInfo info;

	/**
	 * Frame count copied from the FaceInfo; it stays 0 until decoding finishes, and startUpdata
	 * refreshes it.
	 */
	private int number;

	public FaceDrawable(FaceInfo info) {

		this.info = info;
		info.checkImgInit();
		number = info.getNumber();
		paint = new Paint();

		// Bounds come from the first frame's size if decoded, else from FaceInfo's default size.
		setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());

	}

	private View view;

	public void setView(View view) {
		this.view = view;
	}

	public String getName() {
		return info.name;
	}

	@Override
	public int getIntrinsicWidth() {
		return info.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() {
		return info.getIntrinsicHeight();
	}

	/**
	 * Wraps the index, for example with 3 frames: 0, 1, 2, then back to 0. Invalidating the host
	 * view redraws the text, since an ImageSpan's drawable has no callback of its own.
	 */
	final void updataFace() {

		if (isVisible()) {

			if (view != null) {
				view.invalidate();
			} else {
				invalidateSelf();
			}

			currentIndex++;

			if (currentIndex >= number) {
				currentIndex = 0;
			}

			// Only a face with several frames moves; a still or undecoded one needs no next tick.
			if (number > 1) {
				int delay = info.getdelay(currentIndex);
				FaceUpdataHandler.sendEmptyMessageDelayed(10, delay);
			}

		}

	}

	private void startUpdata() {

		if (number < 1) {
			number = info.getNumber();
		}
		// Frames not decoded yet: check again later
		if (number < 1) {
			FaceUpdataHandler.sendEmptyMessageDelayed(10, 100);
		} else if (!isStart && number > 1) {
			// isStart keeps repeated draw calls from queuing a second chain of ticks for the same
			// animation.
			isStart = true;
			int delay = info.getdelay(currentIndex);
			FaceUpdataHandler.sendEmptyMessageDelayed(10, delay);
		}

	}

	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		boolean flag = super.setVisible(visible, restart);
		if (!visible) {
			FaceUpdataHandler.removeMessages(10);
		} else {
			updataFace();
		}
		return flag;
	}

	@Override
	public void draw(Canvas canvas) {

		if (isVisible()) {

			startUpdata();
			canvas.save();
			canvas.drawColor(0x00000000);
			copyBounds(mDstRect);

			info.draw(canvas, currentIndex, paint, mDstRect);

			canvas.restore();
		}

	}

	@Override
	public int getOpacity() {
		// 0 equals PixelFormat.UNKNOWN.
		return 0;
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

}
