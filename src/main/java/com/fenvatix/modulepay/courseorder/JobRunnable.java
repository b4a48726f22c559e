/*
 * Runs the order submission by hiding the soft keyboard, then sending the page's submitInfo
 * through its network helper, with replies going to the page's handler.
 */
package com.fenvatix.modulepay.courseorder;

import com.fenvatix.util.input.KeyboardUtils;

class JobRunnable implements Runnable {
    final BackgroundJobProvider jobProvider;

    JobRunnable(BackgroundJobProvider jobProvider){
        this.jobProvider = jobProvider;
    }

    @Override
    public void run() {
        KeyboardUtils.hideSoftKeyboard(jobProvider.page.activity);
        // The handle is kept on the page so that JobCancelListener can cancel this request.
        jobProvider.page.requestHandle = jobProvider.page.netHelper.submitOrder(jobProvider.page.submitInfo, jobProvider.page.handler, null);
    }
}
