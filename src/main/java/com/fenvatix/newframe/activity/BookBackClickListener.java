package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Title-bar back button of the reservation detail.
 */
class BookBackClickListener implements View.OnClickListener {

	final BookDetailActivity activity;

	BookBackClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
