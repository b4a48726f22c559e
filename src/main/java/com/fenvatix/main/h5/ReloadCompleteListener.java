/*
 * Registered on the pull-to-refresh view in onActivityCreated; on each finished page it posts
 * DelayedStopJobRunnable to stop the loading job 200 ms later.
 */
package com.fenvatix.main.h5;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

class ReloadCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener {
	
	final H5WebFragment fragment;
	
	ReloadCompleteListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageCompelete() {
		fragment.refreshWebView.postDelayed(new DelayedStopJobRunnable(this), 200);
	}
}
