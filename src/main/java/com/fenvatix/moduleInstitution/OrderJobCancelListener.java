/*
 * Cancel handler for the order job that cancels the page's order request if OrderRequestJob has
 * already stored one in imageTask.
 */
package com.fenvatix.moduleInstitution;

import android.content.DialogInterface;

class OrderJobCancelListener implements DialogInterface.OnCancelListener {

    final OrderJobCallback parent;

    OrderJobCancelListener(OrderJobCallback p) {
        parent = p;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (parent.parent.fragment.imageTask != null) {
            parent.parent.fragment.imageTask.cancel();
        }
    }
}
