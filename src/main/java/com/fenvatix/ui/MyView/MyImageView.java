/*
 * Adds two things to ImageView: an optional rounded-corner clip applied before each draw, and an
 * observer told of bitmaps passed to setImageBitmap.
 */
package com.fenvatix.ui.MyView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view that tells an observer each bitmap it is given. */
public class MyImageView extends ImageView {

	public interface ObserverSetImage {
		void setImage(Bitmap bm);
	}

	/** When set, the image is drawn inside a rectangle with rounded corners. */
	public boolean isRoundCorner;
	private ObserverSetImage observer;
	private final Path clip = new Path();
	private final RectF bounds = new RectF();

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageViewObserverSetImage(ObserverSetImage observer) {
		this.observer = observer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isRoundCorner) {
			// Corners are 6 dp. The clip path is rebuilt from the current size on every draw, so
			// it follows resizes.
			float radius = 6 * getResources().getDisplayMetrics().density;
			bounds.set(0, 0, getWidth(), getHeight());
			clip.reset();
			clip.addRoundRect(bounds, radius, radius, Path.Direction.CW);
			canvas.clipPath(clip);
		}
		super.onDraw(canvas);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// Only non-null bitmaps set through this method reach the observer; images set by other
		// setters do not.
		if (observer != null && bm != null) {
			observer.setImage(bm);
		}
	}
}
