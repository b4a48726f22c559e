/*
 * Retrying from the fragment's error page reloads from page 1 through the handler's fragment.
 */
package com.fenvatix.wode.vantages;

import com.obvivo.PageFrame;

class RetryListener implements PageFrame.RetryListener {
    final IntegralHandler handler;

    RetryListener(IntegralHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRetry() {
        handler.fragment.reloadData();
    }
}
