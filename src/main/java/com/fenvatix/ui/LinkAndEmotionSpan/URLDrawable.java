/*
 * Wrapper whose inner drawable can be swapped after it is handed out, so a placeholder can later
 * show a loaded bitmap.
 */
package com.fenvatix.ui.LinkAndEmotionSpan;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class URLDrawable extends BitmapDrawable {

	public final String TAG="com.fenvatix.ui.LinkAndEmotionSpan.URLDrawable";
	private Drawable drawable;

	public URLDrawable(Drawable defaultDrawable) {
		setDrawable(defaultDrawable,false);
	}

	public void setDrawable(Drawable newDrawable,boolean isGif) {
		drawable = newDrawable;
		// Resets bounds to the new drawable's intrinsic size, so callers set any other bounds
		// after this call.
		setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom){
		super.setBounds(left, top, right, bottom);

		if (drawable != null)
			drawable.setBounds(left, top, right, bottom);
	}

	@Override
	public void draw(Canvas canvas){
		if(drawable instanceof BitmapDrawable)
		{
			BitmapDrawable bmpDrawable = (BitmapDrawable)drawable;
			// Skips drawing when the bitmap is null or recycled, since drawing a recycled bitmap
			// fails.
			if ((bmpDrawable.getBitmap() == null) || (bmpDrawable.getBitmap().isRecycled())){
				return;
			}
		}
		drawable.draw(canvas);
	}
}
