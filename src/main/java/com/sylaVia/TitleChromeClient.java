/*
 * Copies each title the web view reports into the page frame's centre title, so the web page's
 * title replaces any title the activity set.
 */
package com.sylaVia;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

// WebViewFragment 的标题回调，将网页标题显示到页面标题栏
class TitleChromeClient extends WebChromeClient {
    final WebViewFragment fragment;
    TitleChromeClient(WebViewFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // pageFrame is the host activity's frame, taken in WebViewFragment.onCreate.
        fragment.pageFrame.setCenterTitleText(title);
    }
}
