/*
 * Turns a fling into a series of horizontal step distances. fling starts a decelerating
 * TranslateAnimation, and each later update samples it at the current time and reports how far x
 * moved since the last sample. The caller must keep calling update, for example once per frame,
 * until isFinished returns true, because nothing moves between calls.
 */
package com.fenvatix.quanzi.albumImage;

import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.view.animation.TranslateAnimation;

public class FlingScroller {
	private boolean finished = true;
	private ScrollListener listener;
	private Animation animation;
	private Transformation transformation;
	private int lastX;
	
	public static interface ScrollListener {
		public void onScrollChanged(int dx, int dy);
	}
	
	public FlingScroller(ScrollListener listener) {
		this.listener = listener;
		this.transformation = new Transformation();
	}

	public void fling(int startX, int startY, int endX, int endY, long duration) {
		animation = new TranslateAnimation(startX, endX, startY, endY);
		animation.setDuration(duration);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.initialize(-1, -1, -1, -1);
		animation.start();
		// Sampling straight after start gives the start position, so the first reported step is
		// measured from startX.
		animation.getTransformation(System.currentTimeMillis(), transformation);
		lastX = (int) MatrixUtil.getTranslateX(transformation.getMatrix());
		finished = false;
		update();
	}
	
	public void update() {
		if(!finished && animation != null) {
			if(animation.hasStarted() && !animation.hasEnded()){
				animation.getTransformation(System.currentTimeMillis(), transformation);
				// lastX briefly holds the step here. Subtracting truncated positions, rather than
				// truncating float steps, keeps the reported steps adding up to the whole
				// movement: samples 80.6 then 121.3 report 41. dy is always 0, so the y arguments
				// never reach the listener.
				lastX = (int) MatrixUtil.getTranslateX(transformation.getMatrix()) - lastX;
				listener.onScrollChanged(lastX, 0);
				lastX = (int) MatrixUtil.getTranslateX(transformation.getMatrix());
			} else {
				// Reached on the update after the animation ends or is cancelled. Dropping the
				// animation makes later update calls do nothing until the next fling.
				finished = true;
				animation = null;
			}
		}
	}
	
	public boolean isFinished() {
		return finished;
	}
	
	public void cancel() {
		if(animation != null && animation.hasStarted() && !animation.hasEnded()){
			animation.cancel();
		}
	}
}
