/*
 * Retry listener for the page frame's error view that reaches the fragment through the failed data
 * callback and reloads its data.
 */
package com.fenvatix.main.home;

import com.obvivo.PageFrame;

class RetryCallback implements PageFrame.RetryListener{
    final InstitutionDataCallback callback;

    RetryCallback(InstitutionDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onRetry() {
        callback.fragment.retryLoad();
    }
}
