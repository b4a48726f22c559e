/*
 * Job body for the rating submit: it sends the stored request through netHelper and keeps the
 * returned task handle so JobCancelListener can cancel it.
 */
package com.fenvatix.module.common;

/*
用于发送请求的Runnable
 */
class SendRequestRunnable implements Runnable {
    final TraderateBackgroundJob job;

    SendRequestRunnable(TraderateBackgroundJob job) {
        this.job = job;
    }

    @Override
    public void run() {
        job.activity.requestHandle = job.activity.netHelper
                .addTradeRate(job.request,
                        job.activity.responseHandler, null);
    }
}
