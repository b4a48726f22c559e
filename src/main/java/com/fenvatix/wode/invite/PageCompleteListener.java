/*
 * When the refresh view reports a finished page, schedules DelayedStopRunnable on it 200 ms later
 * to stop the loading job.
 */
package com.fenvatix.wode.invite;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

class PageCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener {
	final InvitationFragment fragment;
	PageCompleteListener(InvitationFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onPageCompelete() {
		fragment.refreshView.postDelayed(new DelayedStopRunnable(this), 200);
	}
}
