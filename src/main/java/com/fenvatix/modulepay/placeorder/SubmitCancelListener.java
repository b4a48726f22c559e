/*
 * Runs when the submit-order progress dialog is cancelled: it makes the order page's submit button
 * clickable again and cancels the request whose handle SubmitOrderRunnable stored, if there is
 * one.
 */
package com.fenvatix.modulepay.placeorder;

import android.content.DialogInterface;
import android.widget.Button;

import com.fenvatix.familyeducation.R;

class SubmitCancelListener implements DialogInterface.OnCancelListener {
    final SubmitOrderJobProvider owner;

    SubmitCancelListener(SubmitOrderJobProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Button submitButton = (Button) owner.owner.rootView
                .findViewById(R.id.placeorder_submit_button);
        submitButton.setClickable(true);
        if (owner.owner.requestHandle != null) {
            owner.owner.requestHandle.cancel();
        }
    }
}
