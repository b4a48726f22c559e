/*
 * Cancel handler for the loading indicator that CouponLoadingJob describes. Cancelling stops the
 * coupon WebView's current load, reaching the view through the job's client and the client's
 * fragment.
 */
package com.fenvatix.wode.coupon;

import android.content.DialogInterface;

class CouponCancelListener implements DialogInterface.OnCancelListener {
    final CouponLoadingJob loadingJob;
    
    CouponCancelListener(CouponLoadingJob loadingJob) {
        this.loadingJob = loadingJob;
    }
    
    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        // The view is null until onCreateView has run, so a cancel before then does nothing.
        if (this.loadingJob.webViewClient.fragment.webView != null) {
            this.loadingJob.webViewClient.fragment.webView.stopLoading();
        }
    }
}
