package com.fenvatix.zixun.advert;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Keeps a per-gesture flag so setCurrentItem(getCurrentItem()+1, true) is called at most once per touch
 * sequence; ACTION_DOWN resets it.
 */
public class MyViewPager extends ViewPager {

	private boolean switched =false;
	private PointF downPoint = new PointF();
    private PointF currentPoint = new PointF();
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	    mGestureDetector = new GestureDetector(context, new GestureListener());
	}

	public MyViewPager(Context context) {
		super(context);
	    mGestureDetector = new GestureDetector(context, new GestureListener());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		currentPoint.set(ev.getX(), ev.getY());
		if(ev.getAction()==MotionEvent.ACTION_DOWN){
			switched = false;
			downPoint.set(ev.getX(), ev.getY());
			 // Claimed on every down so the parent list cannot take the gesture before the first
			 // move is judged.
			 this.getParent().requestDisallowInterceptTouchEvent(true);
		}
		else if(ev.getAction() == MotionEvent.ACTION_MOVE){
			    // 水平拖动时每次手势只前进一页，其他方向交给父控件
			    float currentOx = currentPoint.x - downPoint.x;
				float currentOy = currentPoint
						.y - downPoint.y;
				// Ties count as horizontal once dx passes the touch slop. For example, dx=30, dy=-10
				// takes this branch when 30 exceeds the slop, while dx=5, dy=20 lets the parent intercept.
				if (Math.abs(currentOx) > ViewConfiguration.get(getContext()).getScaledTouchSlop()
						&& Math.abs(currentOx) >= Math.abs(currentOy)&&!switched){
					this.getParent().requestDisallowInterceptTouchEvent(true);
					//切换页面
					this.setCurrentItem(getCurrentItem()+1,true);
					// Stays true until the next ACTION_DOWN, so every later move in this gesture
					// falls to the else branch.
					switched = true;
				}
				else{
					  this.getParent().requestDisallowInterceptTouchEvent(false);
				}

			}

        return super.onTouchEvent(ev);
	}
	/** 定义手势检测器实例 */
    private GestureDetector mGestureDetector;

    public GestureDetector getGestureDetector() {
        return mGestureDetector;
    }
    
    /**
     * Reports a scroll only when the horizontal distance is at least the vertical one.
     */
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        // 滑动的时候，调用的方法
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
                float distanceY) {
            return Math.abs(distanceX) >= Math.abs(distanceY);
        }
    }
	@Override
	protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
		return super.canScroll(v, checkV, dx, x, y);
	}



}
