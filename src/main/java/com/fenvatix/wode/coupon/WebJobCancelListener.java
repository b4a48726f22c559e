/*
 * Cancel listener supplied by WebJobProvider: when the job's dialog is cancelled, it stops the
 * fragment's WebView load if the WebView exists.
 */
package com.fenvatix.wode.coupon;

import android.content.DialogInterface;

class WebJobCancelListener implements DialogInterface.OnCancelListener {
    final WebJobProvider provider;

    WebJobCancelListener(WebJobProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (provider.webClient.fragment.webView != null)
            provider.webClient.fragment.webView.stopLoading();
    }
}
