/*
 * Cancelling the request dialog aborts the fragment's stored network request, if there is one. It
 * does not cancel background jobs.
 */
package com.fenvatix.login;

import android.content.DialogInterface;

class RequestCancelListener implements DialogInterface.OnCancelListener {

    final RequestJob requestJob;

    RequestCancelListener(RequestJob job) {
        requestJob = job;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (requestJob.fragment.netRequest != null) {
            requestJob.fragment.netRequest.cancel();
        }
    }

}
