package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.activity.base.MybaseActivity;

/**
 * Retry after an error: reloads the report reasons, or the user's reports from the first page.
 */
class InformRetryListener implements MybaseActivity.ErrorRetryListener {

	final InformActivity informActivity;
	final MyInformActivity myInformActivity;

	InformRetryListener(InformActivity activity) {
		this.informActivity = activity;
		this.myInformActivity = null;
	}

	InformRetryListener(MyInformActivity activity) {
		this.informActivity = null;
		this.myInformActivity = activity;
	}

	@Override
	public void onRetry() {
		if (informActivity != null) {
			informActivity.refresh();
		} else {
			myInformActivity.reloadFirstPage();
		}
	}
}
