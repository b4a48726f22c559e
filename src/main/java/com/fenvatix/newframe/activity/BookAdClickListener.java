/*
 * Opens the book page's advertisement link through the app's link router when the advertisement is
 * tapped, using the detail captured when the listener was made.
 */
package com.fenvatix.newframe.activity;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.deeplink.LinkRouter;
import com.fenvatix.newframe.bean.BookDetail;

/**
 * A tap on the advertisement opens its link.
 */
class BookAdClickListener implements View.OnClickListener {

	final BookDetailActivity activity;
	final BookDetail detail;

	BookAdClickListener(BookDetailActivity activity, BookDetail detail) {
		this.activity = activity;
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// A null or empty link makes the tap do nothing; detail.advertisement itself must be
		// non-null.
		if (!TextUtils.isEmpty(detail.advertisement.link)) {
			LinkRouter.openHrefLink(activity, detail.advertisement.link);
		}
	}
}
