package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * The cancel button: asks the server to cancel this reservation.
 */
class BookCancelClickListener implements View.OnClickListener {

	final BookDetailActivity activity;

	BookCancelClickListener(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelBooking();
	}
}
