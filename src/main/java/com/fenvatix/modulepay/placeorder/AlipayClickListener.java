/*
 * Starts an Alipay payment for the captured pay info when clicked, passing the fragment's activity
 * and resultHandler so the payment outcome is delivered to PayResultHandler.
 */
package com.fenvatix.modulepay.placeorder;

import android.view.View;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.modulepay.alipay.AlipayPayment;

class AlipayClickListener implements View.OnClickListener {
    final SelectPayWayFragment fragment;
    final InitPayResData payInfo;

    AlipayClickListener(SelectPayWayFragment fragment, InitPayResData payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public void onClick(View v) {
        AlipayPayment.pay(fragment.activity, fragment.resultHandler, payInfo);
    }
}
