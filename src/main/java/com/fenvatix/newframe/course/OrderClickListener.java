/*
 * Records an analytics event, then starts the order request; it is attached only when the course
 * is buyable and has stock.
 */
package com.fenvatix.newframe.course;

import android.view.View;

import com.umeng.analytics.MobclickAgent;

class OrderClickListener implements View.OnClickListener {
    final CourseDetailActivity activity;

    OrderClickListener(CourseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(activity, "OrderClass");
        activity.requestPlaceOrder();
    }
}
