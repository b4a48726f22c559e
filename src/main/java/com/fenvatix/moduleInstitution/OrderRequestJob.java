/*
 * Background work for an order. It hides the keyboard, creates the page's PayNetResponse on first
 * use and sends the initial order-data request for the page's course. The returned task is stored
 * in imageTask, which later clicks check and which the cancel handler can stop.
 */
package com.fenvatix.moduleInstitution;

import com.fenvatix.net.NetResponseHelp.PayNetResponse;
import com.fenvatix.util.input.KeyboardUtils;

class OrderRequestJob implements Runnable {

    final OrderJobCallback parent;

    OrderRequestJob(OrderJobCallback p) {
        parent = p;
    }

    @Override
    public void run() {
        KeyboardUtils.hideKeyboard(parent.parent.fragment.activity);
        // The builder is kept on the page and reused by later orders.
        if (parent.parent.fragment.requestBuilder == null) {
            parent.parent.fragment.requestBuilder = new PayNetResponse(parent.parent.fragment.activity);
        }
        parent.parent.fragment.imageTask = parent.parent.fragment.requestBuilder.getInitOrderData(parent.parent.fragment.courseId, "courses", parent.parent.fragment.handler, null);
    }
}
