/*
 * Reacts to the pull-to-refresh web view reporting a finished page by posting DelayedJobStopper
 * 200 ms later on that view's message queue, which stops the loading job.
 */
package com.sylaVia;

import com.fenvatix.ui.widget.pulltorefresh.library.PullToRefreshWebView;

// WebViewFragment 中 webViewPageCompleteListener 接口实现
class PageCompleteListener implements PullToRefreshWebView.webViewPageCompleteListener{
    final WebViewFragment fragment;
    PageCompleteListener(WebViewFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onPageCompelete(){
        fragment.pullToRefresh.postDelayed(new DelayedJobStopper(this), 200);
    }
}
