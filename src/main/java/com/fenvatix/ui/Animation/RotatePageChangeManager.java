package com.fenvatix.ui.Animation;

import android.view.View;

/**
 * Turns a page over like a card when its tab changes: the page turns edge-on, the listener swaps
 * the content (onMiddlePage), the page turns back face-on, and the listener hears onChangeComplete.
 */
public class RotatePageChangeManager {

	public interface PageChangeListener {
		void onMiddlePage();

		void onChangeComplete();
	}

	private static final long HALF_TURN_MILLIS = 150;
	private View turningView;

	/** toLeft turns the page towards the left (a tab on the left was chosen). */
	public void startRotePageAnimation(final View page, boolean toLeft, final PageChangeListener listener) {
		onDestroy();
		turningView = page;
		final float edge = toLeft ? 90f : -90f;
		page.setRotationY(0f);
		page.animate().rotationY(edge).setDuration(HALF_TURN_MILLIS).withEndAction(new Runnable() {
			@Override
			public void run() {
				listener.onMiddlePage();
				page.setRotationY(-edge);
				page.animate().rotationY(0f).setDuration(HALF_TURN_MILLIS).withEndAction(new Runnable() {
					@Override
					public void run() {
						turningView = null;
						listener.onChangeComplete();
					}
				});
			}
		});
	}

	/** Stops a turn under way and leaves the page face-on. */
	public void onDestroy() {
		if (turningView != null) {
			turningView.animate().cancel();
			turningView.setRotationY(0f);
			turningView = null;
		}
	}
}
