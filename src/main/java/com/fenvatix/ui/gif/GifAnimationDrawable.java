/*
 * Plays an image as an AnimationDrawable. Each setGifImage call frees any previous decoder. For
 * non-GIF data it then adds one still frame; otherwise it hands the data to a GifDecoder, with
 * this drawable as the GifAction callback. When the decoder reports success with frame index -1,
 * parseOk copies every decoded frame in with its delay, and it starts looping only when there is
 * more than one frame. addFrame tracks the last bitmap's size, so the intrinsic size and bounds
 * follow it.
 */
package com.fenvatix.ui.gif;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class GifAnimationDrawable extends AnimationDrawable implements
		GifAction {

	public final String TAG = "com.ant.liao.GifAnimationDrawable";
	private GifDecoder decoder = null;
	private Context context;
	/** gif */
	private boolean isGif;
	/** GIF类型 */
	private GifImageType animationType = GifImageType.SYNC_DECODER;
	/**
	 * 设置GIF的类型
	 *
	 * @param type : SYNC_DECODER/COVER/WAIT_FINISH
	 */
	public void setGifImageType(GifImageType type) {
		// Takes effect only while no decoder exists, that is, before the first GIF is set.
		if (decoder == null)
			this.animationType = type;
	}
	/**
	 * constructed method
	 *
	 * @param context
	 */
	public GifAnimationDrawable(Context context) {
		this.context = context;
		// Loops by default; non-GIF and single-frame images switch it to one-shot.
		setOneShot(false);
	}
	/**
	 * @return If draw gif, return true, else return false
	 */
	public boolean isGif() {
		return isGif;
	}
	/**
	 * Set gif decoder to decoder gif image.
	 *
	 * @param bytes : gif image.
	 */
	private void setGifDecoderImage(byte[] bytes) {
		// Frees the earlier decoder first; frames already added stay, since addFrame only appends.
		if (decoder != null) {
			decoder.free();
			decoder = null;
		}
		if (!GifDecoder.isGif(bytes)) {
			// Non-GIF bytes become a single still frame with duration 0.
			addFrame(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), 0);
			setOneShot(true);
			isGif = false;
		} else {
			decoder = new GifDecoder(bytes, this);
			decoder.run();
		}
	}
	/**
	 * set gif decoder to decoder gif image.
	 *
	 * @param is : gif image.
	 */
	private void setGifDecoderImage(InputStream is) {
		if (decoder != null) {
			decoder.free();
			decoder = null;
		}
		decoder = new GifDecoder(is, this);
		// The decoder itself decides whether the stream is a GIF.
		if (!decoder.isGif()) {
			addFrame(BitmapFactory.decodeStream(is), 0);
			setOneShot(true);
			isGif = false;
		} else {
			decoder.run();
		}
	}
	@Override
	public boolean setVisible(boolean visible, boolean restart) {
		return super.setVisible(visible, restart);
	}
	@Override
	public void unscheduleSelf(Runnable what) {
		super.unscheduleSelf(what);
	}
	/**
	 * Set a gif image.
	 *
	 * @param bytes
	 */
	public void setGifImage(byte[] bytes) {
		setGifDecoderImage(bytes);
	}
	/**
	 * Set a gif image.
	 *
	 * @param is
	 */
	public void setGifImage(InputStream is) {
		setGifDecoderImage(is);
	}
	/**
	 * Set a gif image from a raw resource.
	 *
	 * @param resId
	 */
	public void setGifImage(int resId) {
		Resources resources = context.getResources();
		// The raw resource stream is handed to the decoder and is not closed here.
		InputStream is = resources.openRawResource(resId);
		setGifDecoderImage(is);
	}

	public void addFrame(Bitmap bmp, int duration) {
		Drawable drawable = new BitmapDrawable(bmp);
		super.addFrame(drawable, duration);
		// The callback is set to this drawable, so a frame's invalidation requests reach it.
		drawable.setCallback(this);
		// Size and bounds follow the most recently added bitmap.
		mIntrinsicWidth = bmp.getWidth();
		mIntrinsicHeight = bmp.getHeight();
		setBounds(0, 0, mIntrinsicWidth, mIntrinsicHeight);
	}

	private View view;

	public void setView(View view) {
		this.view = view;
	}



	/*
	 * (non-Javadoc)
	 *
	 * @see android.graphics.drawable.Drawable#inflate(android.content.res.
	 * Resources, org.xmlpull.v1.XmlPullParser, android.util.AttributeSet)
	 */
	@Override
	public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs)
			throws XmlPullParserException, IOException {
		super.inflate(r, parser, attrs);

	}

	private int mIntrinsicWidth;
	private int mIntrinsicHeight;


	/*
	 * (non-Javadoc)
	 *
	 * @see android.graphics.drawable.DrawableContainer#getIntrinsicWidth()
	 */
	@Override
	public int getIntrinsicWidth() {
		final int width = super.getIntrinsicWidth();
		// When the container reports a negative size, this falls back to the last added bitmap's
		// width.
		return width < 0 ? mIntrinsicWidth : width;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see android.graphics.drawable.DrawableContainer#getIntrinsicHeight()
	 */
	@Override
	public final int getIntrinsicHeight() {
		final int height = super.getIntrinsicHeight();
		return height < 0 ? mIntrinsicHeight : height;
	}

	@Override
	public void stop() {
		super.stop();

	}

	@Override
	public void parseOk(boolean parseStatus, int frameIndex) {
		if (parseStatus) {
			if (decoder != null) {
				// Only frameIndex -1 copies frames; other indices and a false parseStatus are
				// ignored. The log fires only when parsing succeeded but no decoder is held.
				if (frameIndex == -1) {
					int count = decoder.getFrameCount();
					for (int i = 0; i < count; i++) {
						GifFrame frame = decoder.getFrame(i);
						addFrame(frame.image, frame.delay);
					}
					// A one-frame GIF is treated as a still image and is not started.
					if (count == 1) {
						setOneShot(true);
						isGif = false;
					} else {
						isGif = true;
						setOneShot(false);
						start();
					}
				}
			} else
				Log.e("gif", "parse error");
		}
	}
	public enum GifImageType {
		WAIT_FINISH(0),
		SYNC_DECODER(1),
		COVER(2);
		final int nativeInt;
		GifImageType(int nativeInt) {
			this.nativeInt = nativeInt;
		}
	}
}
