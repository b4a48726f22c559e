/*
 * Holds one emotion's frames and per-frame delays, decoded from an asset. Non-GIF data becomes a
 * single frame with delay 0. GIF data goes to a GifDecoder, which reports back through parseOk;
 * once all frames are done, they are copied into the arrays on the UI thread and the object is
 * cached in EmotionTools. addFrame recycles incoming bitmaps instead of storing them once the
 * activity is destroyed. FaceDrawable reads the size, frame count and delays, and calls draw per
 * frame.
 */
package com.fenvatix.ui.FaceEmotion;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Log;

import com.fenvatix.app.baseActivity.MonitoredActivity;
import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.common.util.DensityUtil;
import com.fenvatix.ui.gif.GifAction;
import com.fenvatix.ui.gif.GifDecoder;
import com.fenvatix.ui.gif.GifFrame;

import java.io.IOException;
import java.io.InputStream;

public class FaceInfo implements GifAction {

	public final String TAG = "com.fenvatix.ui.FaceEmotion.FaceInfo";

	/**
	 * Key under which the decoded object is stored in EmotionTools' cache.
	 */
	public String name;
	// 资源名字
	public String assetsPath;

	GifDecoder gifDecoder = null;
	/**
	 * bitmapArray and delayArray are indexed by frame and always allocated together with the same
	 * length.
	 */
	Bitmap[] bitmapArray;
	int[] delayArray;

	MonitoredActivity activity;

	public FaceInfo(MonitoredActivity activity) {

		this.activity = activity;

	}

	/**
	 * Loads the asset only while no frames exist. A null assetsPath means nothing is loaded.
	 */
	public void checkImgInit() {

		if (bitmapArray == null && assetsPath != null) {

			try {
				setGifImage(MyApplication.getApplication().getAssets()
						.open(assetsPath));
			} catch (IOException e) {
				e.printStackTrace();
			}

		}

	}

	public int getIntrinsicHeight() {
		// The first frame's pixel size, or 74 by default, is halved and treated as dip. For
		// example, a 60-pixel-high frame gives 30 dip.
		int hhh = bitmapArray != null && bitmapArray[0] != null ? bitmapArray[0].getHeight() : 74;
		return DensityUtil.dip2px(hhh / 2, activity);
	}

	public int getIntrinsicWidth() {
		int whh = bitmapArray != null && bitmapArray[0] != null ? bitmapArray[0].getWidth() : 80;
		return DensityUtil.dip2px(whh / 2, activity);
	}

	/**
	 * Returns 0 for an index past the end or before any delays exist.
	 */
	public int getdelay(int position) {
		return delayArray != null && position <= delayArray.length - 1 ? delayArray[position] : 0;
	}

	public int getNumber() {
		return bitmapArray == null ? 0 : bitmapArray.length;
	}

	private void setGifDecoderImage(byte[] array) {
		if (gifDecoder != null) {
			gifDecoder.free();
			gifDecoder = null;
		}
		if (!GifDecoder.isGif(array)) {
			Bitmap bitmap = BitmapFactory.decodeByteArray(array, 0, array.length);
			delayArray = new int[1];
			bitmapArray = new Bitmap[1];

			addFrame(bitmap, 0, 0);
		} else {
			gifDecoder = new GifDecoder(array, this);
			// run() decodes on the calling thread; frames arrive through parseOk.
			gifDecoder.run();
		}
	}

	final void addFrame(final Bitmap bitmap, final int delay,
			final int index) {

		// Frames arriving after the activity is gone are released at once
		if (this.activity.isDestroy()) {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
		} else {
			// Index must be below the arrays' length set by the caller.
			delayArray[index] = delay;
			bitmapArray[index] = bitmap;
		}
	}

	private void setGifDecoderImage(InputStream is) {
		if (gifDecoder != null) {
			gifDecoder.free();
			gifDecoder = null;
		}
		gifDecoder = new GifDecoder(is, this);
		if (!gifDecoder.isGif()) {
			Bitmap bitmap = BitmapFactory.decodeStream(is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			delayArray = new int[1];
			bitmapArray = new Bitmap[1];
			addFrame(bitmap, 0, 0);

		} else {
			// Frames arrive later through parseOk.
			gifDecoder.start();
		}
	}

	public void setGifImage(byte[] gif) {
		setGifDecoderImage(gif);
	}

	public void setGifImage(InputStream is) {
		setGifDecoderImage(is);
	}

	public void setGifImage(int resId) {
		Resources r = MyApplication.getApplication().getResources();
		InputStream is = r.openRawResource(resId);
		setGifDecoderImage(is);
	}

	@Override
	public void parseOk(boolean parseStatus, int frameIndex) {
		if (parseStatus) {

			if (gifDecoder == null) {
				Log.e("gif", "parse error");
			} else {

				// -1 means all frames are decoded
				if (frameIndex == -1) {

					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							int n = gifDecoder.getFrameCount();
							delayArray = new int[n];
							bitmapArray = new Bitmap[n];

							for (int i = 0; i < n; i++) {
								GifFrame frame = gifDecoder.getFrame(i);
								addFrame(frame.image, frame.delay, i);
							}
							// A destroyed activity's object is not cached, because addFrame
							// recycled its frames.
							if (!activity.isDestroy()) {
								EmotionTools.saveGifData(name, FaceInfo.this);
							}

						}
					});
				}

			}

		}

	}

	/**
	 * index must be within bitmapArray; missing or recycled frames are skipped, leaving the area
	 * empty.
	 */
	public void draw(Canvas canvas, int index, Paint paint, Rect mDstRect) {

		if (bitmapArray != null && bitmapArray[index] != null && !bitmapArray[index].isRecycled()) {
			canvas.drawBitmap(bitmapArray[index], null, mDstRect, paint);
		}

	}

	/**
	 * After this, getNumber returns 0 and draw paints nothing, while delayArray stays.
	 */
	public void destory() {

		if (bitmapArray != null) {
			for (int i = 0; i < bitmapArray.length; i++) {

				if (bitmapArray[i] != null && !bitmapArray[i].isRecycled()) {
					bitmapArray[i].recycle();
				}

			}

			bitmapArray = null;
		}

	}

}
