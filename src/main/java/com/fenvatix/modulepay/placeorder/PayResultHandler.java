/*
 * Receives the Alipay result for the pay-way page and routes it to a toast plus a success or
 * failure screen. msg.obj must be the raw result string, which PayResult parses to get the status.
 */
package com.fenvatix.modulepay.placeorder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.alipay.PayResult;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class PayResultHandler extends Handler {
    final SelectPayWayFragment fragment;

    PayResultHandler(SelectPayWayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only what equal to 1 is handled and any other value is ignored. Both outcome screens
            // read fragment.payInfo.order, so this relies on showPayInfo having stored the pay
            // info.
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();

                // resultStatus 为“9000”代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(fragment.activity, R.string.fh43_pay_success, Toast.LENGTH_SHORT).show();
                    //调动支付成功页面
                    PlaceOrderActivity.startPaySuccess(fragment.activity, fragment.payInfo.order);
                } else {
                    // “8000”代表支付结果等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        // A pending status only shows a toast and opens no screen, so the user
                        // stays on the pay-way page.
                        Toast.makeText(fragment.activity, R.string.fh43_pay_confirm, Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(fragment.activity, R.string.fh43_pay_fail, Toast.LENGTH_SHORT).show();
                        //调动支付失败页面
                        PlaceOrderActivity.startPayFail(fragment.activity, fragment.payInfo.order);
                    }
                }
            }
        }

    }
}
