/*
 * Closes the square detail activity it was built with when the attached view is clicked, and holds
 * no other state.
 */
package com.fenvatix.newframe.event;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final BaseEventSquareDetailActivity activity;

	BackClickListener(BaseEventSquareDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
