/*
 * Holds one decoded frame's bitmap, its display delay and a link to the next frame.
 */
package com.fenvatix.ui.gif;

import android.graphics.Bitmap;

public class GifFrame {
	public GifFrame nextFrame = null;

	public Bitmap image;
	public int delay;

	public GifFrame(Bitmap im, int del) {
		image = im;
		delay = del;
	}
}
