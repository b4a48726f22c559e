/*
 * Wraps an Android GestureDetector: the host forwards raw touch events through dispatchTouchEvent,
 * and an inner listener routes each detector callback to an overridable onMy* method. Only
 * onMyFling does real work, sorting a fling into left or right from its drift, angle, distance and
 * horizontal speed and reporting it to the FlingListener given to setFlingListener. The other
 * hooks return fixed defaults for subclasses to change.
 */
package com.fenvatix.app.baseActivity;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureObserver {
	public final String TAG = "com.fenvatix.ui.MyView.GestureObserverView";

	/**
	 * 分别为路径 、角度 、距离 、最小速度的阀值
	 */
	protected final int swipe_max_off_path = 250;
	private final int degree = 50;
	protected final int swipe_min_distance = 50;
	protected final int swipe_threshold_veloicty = 100;

	protected GestureDetector mGestureDetector;

	private FlingListener flingListener;

	/**
	 * Returns atan(x / y) in whole degrees; onMyFling passes horizontal over vertical travel, so
	 * 100 across and 50 down gives atan(2), about 63. Zero vertical travel gives 90; zero in both
	 * gives NaN, which casts to 0.
	 */
	private int getDegree(float x, float y) {
		double curDistance = Math.atan(x / y);
		return (int) (curDistance * (180 / Math.PI));
	}

	/**
	 * Works out 1.5 * a * time with a = vX / 1000, because subtracting (-a / time) * time * time /
	 * 2 adds half of a * time.
	 */
	private int computeaAccelerationDistance(float vX, long time) {
		float a = vX / 1000;

		float dis;
		dis = a * time - (-a / time) * time * time / 2;

		return (int) dis;
	}

	public GestureObserver(Context context) {
		mGestureDetector = new GestureDetector(context, new FlingGestureDetector());

	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		return mGestureDetector.onTouchEvent(ev);
	}

	public boolean onMyDown(MotionEvent e) {
		return true;
	}

	public boolean onMyFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		/*
		 * 获得滑动的角度
		 */
		float x = Math.abs(e1.getY() - e2.getY());
		float y = Math.abs(e1.getX() - e2.getX());

		// A vertical drift over 250 px rejects the gesture, yet it is still reported as consumed.
		if (x > swipe_max_off_path)// 有一定的角度，就算无效
		{
			return true;
		}

		// Past 50 degrees from vertical, a fling also needs over 50 px of travel and a horizontal
		// speed above 100; a rightward fling returns early only when a listener is set.
		if (getDegree(y, x) > degree) {
			if (e2.getX() - e1.getX() > swipe_min_distance && Math.abs(velocityX) > swipe_threshold_veloicty) {
				long time = e2.getEventTime() - e1.getEventTime();
				computeaAccelerationDistance(velocityX, time);
				if (flingListener != null) {
					flingListener.onFling(FlingListener.RightDirection);
					return true;
				}
			}
			if (e1.getX() - e2.getX() > swipe_min_distance && Math.abs(velocityX) > swipe_threshold_veloicty) {
				long time = e2.getEventTime() - e1.getEventTime();
				computeaAccelerationDistance(velocityX, time);
				if (flingListener != null) {
					flingListener.onFling(FlingListener.LeftDirection);
				}
			}

		}
		return true;
	}

	public boolean onMyScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onMyLongPress(MotionEvent e) {
	}

	public void onMyShowPress(MotionEvent e) {
	}

	public boolean onMySingleTapUp(MotionEvent e) {
		return false;
	}

	private class FlingGestureDetector extends GestureDetector.SimpleOnGestureListener {

		@Override
		public boolean onDown(MotionEvent e) {
			return onMyDown(e);
		}

		@Override
		public boolean onFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
			return onMyFling(me1, me2, velocityX, velocityY);
		}

		@Override
		public void onLongPress(MotionEvent e) {
			onMyLongPress(e);
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			return onMyScroll(e1, e2, distanceX, distanceY);
		}

		@Override
		public void onShowPress(MotionEvent e) {
			onMyShowPress(e);
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			return onMySingleTapUp(e);
		}

	}

	/**
	 * Direction codes passed to onFling: right is -1 and left is 1; onMyFling never sends
	 * NoDirection.
	 */
	public static interface FlingListener {
		public static final int NoDirection = 0;
		public static final int LeftDirection = 1;
		public static final int RightDirection = -1;

		public void onFling(int direction);
	}

	/**
	 * May be null, in which case flings are still measured but nobody is told.
	 */
	public void setFlingListener(FlingListener flingListener) {
		this.flingListener = flingListener;
	}
}
