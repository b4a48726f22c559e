/*
 * Keeps link clicks inside the course intro WebView: each URL loads into the same view, and
 * returning true stops any other handling.
 */
package com.fenvatix.newframe.course2;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class IntroWebViewClient extends WebViewClient {
    final CourseIntroFragment owner;

    IntroWebViewClient(CourseIntroFragment fragment) {
        owner = fragment;
    }

    // 在当前 WebView 中打开链接
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
