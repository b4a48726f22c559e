package com.fenvatix.newframe.fragment.topic;

import android.view.MotionEvent;
import android.view.View;

/**
 * Lets the reason field scroll its own text instead of the page.
 */
class ContentTouchListener implements View.OnTouchListener {

	final ApplyModeratorActivity activity;

	ContentTouchListener(ApplyModeratorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		v.getParent().requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
		return false;
	}
}
