/*
 * Describes the submit-order background job for MyBaseUtils: no title, a loading message from
 * resources, SubmitCancelListener for cancellation and SubmitOrderRunnable as the work. Each
 * getter call builds a new listener or runnable tied to this provider.
 */
package com.fenvatix.modulepay.placeorder;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;
import com.fenvatix.familyeducation.R;

class SubmitOrderJobProvider implements MyBaseUtils.backgroundJobInterface {
    final PlaceOrderFragment owner;

    SubmitOrderJobProvider(PlaceOrderFragment owner) {
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new SubmitCancelListener(this);
    }

    @Override
    public String getMessage() {
        return owner.getString(R.string.fh53_submit_order_loading_toast);
    }

    @Override
    public Runnable getJob() {
        return new SubmitOrderRunnable(this);
    }
}
