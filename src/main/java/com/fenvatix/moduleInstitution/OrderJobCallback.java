/*
 * Supplies the background job started by OrderClassListener: OrderRequestJob as the work and
 * OrderJobCancelListener for cancelling, with a null title and message. Both receive this callback
 * so they can reach the page through parent.parent.fragment.
 */
package com.fenvatix.moduleInstitution;

import android.content.DialogInterface;

import com.fenvatix.app.baseStruct.MyBaseUtils;

class OrderJobCallback implements MyBaseUtils.backgroundJobInterface {

    final OrderClassListener parent;

    OrderJobCallback(OrderClassListener p) {
        parent = p;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public DialogInterface.OnCancelListener getOnCancelListener() {
        return new OrderJobCancelListener(this);
    }

    @Override
    public String getMessage() {
        return null;
    }

    @Override
    public Runnable getJob() {
        return new OrderRequestJob(this);
    }
}
