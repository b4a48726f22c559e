/*
 * Starts checkout straight from the discount banner, skipping the order popup. It fills the
 * activity's shared order request with the course id, a quantity of "1", product name "courses"
 * and "0" for address and description, then passes it to PlaceOrderActivity.dispatchPlaceOrder.
 */
package com.fenvatix.newframe.course;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.PayNetResponse;

class DiscountClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    DiscountClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.placeOrderParams == null)
            activity.placeOrderParams = new PayNetResponse.OrderRequest();

        activity.placeOrderParams.orderId = activity.courseId;
        activity.placeOrderParams.quantity = "1";
        activity.placeOrderParams.productName = "courses";
        activity.placeOrderParams.address = "0";
        activity.placeOrderParams.productDesc = "0";

        PlaceOrderActivity.dispatchPlaceOrder(activity, activity.courseId, "courses", activity.placeOrderParams);
    }
}
