/*
 * Retry hook for the error screen from showErrorMessage; a retry sends the personal-page request
 * again.
 */
package com.fenvatix.main;

import com.obvivo.PageFrame;

class StatusCallback implements PageFrame.RetryListener {
    final WodeHomeFragment home;

    StatusCallback(WodeHomeFragment home) {
        this.home = home;
    }

    @Override
    public void onRetry() {
        home.requestPersonCenter();
    }
}
