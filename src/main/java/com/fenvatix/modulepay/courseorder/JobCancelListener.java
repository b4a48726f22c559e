/*
 * Undoes an order submission when its progress dialog is cancelled: the submit button becomes
 * clickable again and the request handle stored by JobRunnable is cancelled if present.
 */
package com.fenvatix.modulepay.courseorder;

import android.content.DialogInterface;
import android.widget.Button;

import com.fenvatix.familyeducation.R;

class JobCancelListener implements DialogInterface.OnCancelListener {
    final BackgroundJobProvider jobProvider;

    JobCancelListener(BackgroundJobProvider jobProvider) {
        this.jobProvider  =jobProvider;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ((Button) jobProvider.page.bottomView.findViewById(R.id.placeorder_submit_button)).setClickable(true);
        // The handle may not have been stored yet, so it is checked before cancelling.
        if(jobProvider.page.requestHandle != null) jobProvider.page.requestHandle.cancel();
    }
}
