/*
 * Starts ordering one unit of the current course. It fills orderId, quantity and productName in
 * the activity's shared placeOrderParams, then passes that same object on. Fields set earlier,
 * such as trialFlag from the course-type radio group, therefore go with the order.
 */
package com.fenvatix.newframe.course;

import android.view.View;

import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class PlaceOrderClickListener implements View.OnClickListener {

    final CourseDetailActivity activity;

    PlaceOrderClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.placeOrderParams.orderId = activity.courseId;
        activity.placeOrderParams.quantity = "1";
        activity.placeOrderParams.productName = "courses";
        PlaceOrderActivity.dispatchPlaceOrder(activity, activity.courseId, "courses", activity.placeOrderParams);
    }
}
