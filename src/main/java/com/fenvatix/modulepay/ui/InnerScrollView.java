/*
 * A ScrollView nested inside another that decides, touch by touch, which of the two scrolls. When
 * outerScrollView is set, a press stops the outer view from intercepting. A move at the inner
 * view's top or bottom edge hands the gesture back to the outer view, and a release always
 * re-enables it. Without outerScrollView it behaves as a plain ScrollView.
 */
package com.fenvatix.modulepay.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

@SuppressLint("NewApi")
public class InnerScrollView extends ScrollView {
	public ScrollView outerScrollView;
	int lastTouchY;
	int scrollThreshold = 10;

	public InnerScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private int scrollStep = 0;
	
	private int getScrollRange() {
		int scrollRange = 0;
		if (getChildCount() > 0) {
			View child = getChildAt(0);
			scrollRange = Math
					.max(0, child.getHeight() - (getHeight()));
		}
		return scrollRange;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean val = false;
		if (outerScrollView == null) {
			val = super.onInterceptTouchEvent(ev);
		} else {
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				lastTouchY = (int) ev.getY();
				setParentScrollAble(false);
				val = super.onInterceptTouchEvent(ev);
			} else if (ev.getAction() == MotionEvent.ACTION_UP) {
				setParentScrollAble(true);
				val = super.onInterceptTouchEvent(ev);
			} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

				val = super.onInterceptTouchEvent(ev);
			} else {
				val = super.onInterceptTouchEvent(ev);
			}
		}

		return val;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean val = false;
		View view = (View) getChildAt(0);
		// diff is the furthest scroll position. A child 800 px high in a 300 px view gives 500. At
		// scrollY 500, a finger moving up lets the outer view take over, and this view returns
		// false.
		if (outerScrollView != null) {
			if (ev.getAction() == MotionEvent.ACTION_MOVE) {
				int diff = (view.getMeasuredHeight() - getMeasuredHeight());
				int ty = getScrollY();
				int sy = (int) ev.getY();
				if (lastTouchY < sy) { // 手指向下移动
					if (ty <= 0) {
						setParentScrollAble(true); 
						return val;
					} else {
						setParentScrollAble(false); 
					}
				} else if (lastTouchY > sy) {// 手指向上移动
					if (ty >= diff) {
						setParentScrollAble(true);
						return val;
					} else {
						setParentScrollAble(false);
					}
				}
				// lastTouchY only advances while this view keeps the gesture. An early return
				// leaves it at the previous position.
				lastTouchY = sy;
			}
		}
		val = super.onTouchEvent(ev);
		return val;
	}

	private void setParentScrollAble(boolean flag) {// flag 为 true 时允许外层 ScrollView 拦截触摸事件
		outerScrollView.requestDisallowInterceptTouchEvent(!flag);
	}
}
