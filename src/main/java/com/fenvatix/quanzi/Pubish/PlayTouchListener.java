/*
 * Shows an overlay view while the play button is pressed and hides it again on release or cancel.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.MotionEvent;
import android.view.View;

class PlayTouchListener implements View.OnTouchListener {
	final View overlay;
	final MusicPreviewController controller;

	PlayTouchListener(MusicPreviewController controller, View overlay) {
		this.controller = controller;
		this.overlay = overlay;
	}

	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		if (arg1 != null) {
			switch (arg1.getAction()) {
			case MotionEvent.ACTION_DOWN:
				overlay.setVisibility(View.VISIBLE);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				overlay.setVisibility(View.INVISIBLE);
				break;
			}
		}
		// Returning false leaves the event unconsumed, so the button's click listener still fires.
		return false;
	}
}
