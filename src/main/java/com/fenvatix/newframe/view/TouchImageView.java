/*
 * Adds pinch zoom and one-finger panning to an image by editing the view's own matrix. The first
 * touch copies the fitted matrix and switches to matrix scaling. From then on, the scale detector
 * and the move handler both post changes to that one matrix, while scale tracks the total zoom.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** An image that can be zoomed with two fingers (1x to 4x) and moved with one. */
public class TouchImageView extends ImageView {

	private final Matrix matrix = new Matrix();
	private final ScaleGestureDetector scaleDetector;
	private float scale = 1f;
	private float lastX, lastY;

	public TouchImageView(Context context) {
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				// The factor keeps the total between 1 and 4: at scale 3.5 a gesture factor of 1.5
				// would reach 5.25, so the target becomes 4 and the applied factor is 4 / 3.5,
				// about 1.14.
				float factor = Math.max(1f, Math.min(4f, scale * detector.getScaleFactor())) / scale;
				scale *= factor;
				matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrix);
				return true;
			}
		});
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (getScaleType() != ScaleType.MATRIX) {
			// Start from the fitted picture the first time it is touched.
			matrix.set(getImageMatrix());
			setScaleType(ScaleType.MATRIX);
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning works only when zoomed in and not mid-pinch, so a picture at 1x cannot be
			// dragged out of its fitted place.
			if (!scaleDetector.isInProgress() && scale > 1f) {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				setImageMatrix(matrix);
			}
			// The last point is updated even when no pan happens, so the first move after a pinch
			// does not jump.
			lastX = event.getX();
			lastY = event.getY();
			break;
		}
		// Taps still reach the click listener.
		super.onTouchEvent(event);
		// Always consumes the event, so the detector receives the whole gesture.
		return true;
	}
}
