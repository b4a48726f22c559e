/*
 * When the pull-to-refresh view reports a finished page, posts StopJobRunnable on that view to run
 * 200 ms later and stop the fragment's loading job.
 */
package com.fenvatix.main.h5;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

/**
 * 页面加载完成后停止加载进度
 */
class PageCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener {
	
	final H5WebFragment fragment;
	
	PageCompleteListener(H5WebFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onPageCompelete() {
		fragment.refreshWebView.postDelayed(new StopJobRunnable(this), 200);
	}
}
