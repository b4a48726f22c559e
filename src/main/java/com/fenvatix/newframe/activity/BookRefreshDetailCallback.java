/*
 * Handles the reservation-detail reply. Success fills the screen from the parsed data; failure
 * shows the error with this same object as the retry handler, which asks for the detail again.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.activity.base.MybaseActivity;
import com.fenvatix.newframe.bean.BookDetail;
import com.fenvatix.newframe.net.ApiRequest;
import com.fenvatix.util.json.JsonParser;

/**
 * Reply to the reservation detail: fills the screen, or shows the error with a retry.
 */
class BookRefreshDetailCallback implements ApiRequest.ApiCallback, MybaseActivity.ErrorRetryListener {

	final BookDetailActivity activity;

	BookRefreshDetailCallback(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// The parsed detail is kept on the activity, and showDetail is handed that same field.
		activity.detail = BookDetail.parse(JsonParser.create(response).getJsonObject("data"));
		activity.showContent();
		BookDetailActivity.showDetail(activity, activity.detail);
	}

	@Override
	public void onFailure(int code, String msg) {
		activity.showError(this, msg);
	}

	@Override
	public void onRetry() {
		activity.refreshDetail();
	}
}
