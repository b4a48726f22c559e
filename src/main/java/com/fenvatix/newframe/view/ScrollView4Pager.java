/*
 * Makes a vertical ScrollView that takes over a touch gesture only when the movement is mostly
 * vertical. Horizontal swipes are left to its children, such as a pager. Every constructor
 * installs the same gesture detector, and onInterceptTouchEvent checks it on each event.
 */
package com.fenvatix.newframe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollView4Pager extends ScrollView {

	private GestureDetector gestureDetector;

	public ScrollView4Pager(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initGestureDetector();
	}

	public ScrollView4Pager(Context context) {
		super(context);
		initGestureDetector();
	}

	public ScrollView4Pager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initGestureDetector();
	}

	private void initGestureDetector() {

		gestureDetector = new GestureDetector(getContext(),
				new HorizontalScrollDetector());
		// A fading-edge length of zero turns off the fade drawn at the scroll edges.
		setFadingEdgeLength(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// The non-short-circuit & means the detector sees every event, including ACTION_DOWN, even
		// when the superclass declines to intercept. Both have to agree before the gesture is
		// taken.
		return super.onInterceptTouchEvent(ev) & gestureDetector.onTouchEvent(ev);
	}

	private class HorizontalScrollDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			// A step of 10 px sideways and 4 px down returns false, so the child keeps the swipe.
			// Equal distances count as vertical.
			return Math.abs(distanceY) >= Math.abs(distanceX);
		}
	}

}
