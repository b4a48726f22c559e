/*
 * Starts an Alipay payment for an order when clicked, handing AlipayPayment.pay the fragment's
 * activity and its resultHandler. The order is fixed when the listener is built, not read from the
 * fragment at click time.
 */
package com.fenvatix.modulepay.courseorder;

import android.view.View;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.modulepay.alipay.AlipayPayment;

class PayOrderClickListener implements View.OnClickListener {
    final PayWayOrderPlaceFragment payment;
    final InitPayResData order;

    PayOrderClickListener(PayWayOrderPlaceFragment payWayOrderPlaceFragment, InitPayResData order2) {
        payment = payWayOrderPlaceFragment;
        order = order2;
    }

    @Override
    public void onClick(View v) {
        AlipayPayment.pay(payment.activity, payment.resultHandler, order);
    }
}
