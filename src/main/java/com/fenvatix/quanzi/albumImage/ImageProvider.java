/*
 * Abstract source of bitmaps by index, with a count and a position listener hook, plus nested
 * interfaces for image url and key lookup and for position changes.
 */
package com.fenvatix.quanzi.albumImage;

import android.graphics.Bitmap;

public abstract class ImageProvider {

	abstract public Bitmap getBitmap(int index);
	abstract public int getCount();
	abstract public void setPositionListener(PositionListener listener);

	public interface ImageLabelSource {
		int getCount();
		String getImageUrl(int index);
		String getImageKey(int index);
	}
	
	public interface PositionListener {
		void onPositionChanged(int position);
	}
 }
