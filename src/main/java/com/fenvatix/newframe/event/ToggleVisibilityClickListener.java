/*
 * Shows or hides guideText on the square detail screen: GONE becomes VISIBLE, and any other state,
 * including INVISIBLE, becomes GONE.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class ToggleVisibilityClickListener implements View.OnClickListener {
	final BaseEventSquareDetailActivity activity;

	ToggleVisibilityClickListener(BaseEventSquareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.guideText.setVisibility(activity.guideText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
	}
}
