/*
 * Cancel handler for the indicator that RedPaperLoadingJob describes. Cancelling stops the red
 * paper WebView's load if the view exists yet, reaching it through the job's client.
 */
package com.fenvatix.wode.coupon;

import android.content.DialogInterface;

class RedPaperCancelListener implements DialogInterface.OnCancelListener {
    final RedPaperLoadingJob loadingJob;
    
    RedPaperCancelListener(RedPaperLoadingJob loadingJob) {
        this.loadingJob = loadingJob;
    }
    
    @Override // android.content.DialogInterface.OnCancelListener
    public void onCancel(DialogInterface dialog) {
        if (this.loadingJob.webViewClient.fragment.webView != null) {
            this.loadingJob.webViewClient.fragment.webView.stopLoading();
        }
    }
}
