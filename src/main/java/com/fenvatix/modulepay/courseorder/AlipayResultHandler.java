/*
 * Turns the raw result string that an Alipay payment posts back into user feedback for
 * PayWayOrderPlaceFragment. The string is parsed into a PayResult, and its status picks one of
 * three toasts. Two of the three branches also open a follow-up screen in PlaceOrderActivity for
 * the fragment's current order.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.alipay.PayResult;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;

class AlipayResultHandler extends Handler {
    /**
     * Owning fragment. Its activity and payInfo.order are read only when a message arrives, so
     * both must be set by then.
     */
    final PayWayOrderPlaceFragment payment;

    AlipayResultHandler(PayWayOrderPlaceFragment payWayOrderPlaceFragment) {
        payment = payWayOrderPlaceFragment;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Only what == 1 is handled; any other message falls through and is ignored.
            case 1:
                PayResult payResult = new PayResult((String) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // "9000" shows the success toast and opens the success screen. "8000" only shows
                // the confirm toast and stays on this page. Any other status, including null,
                // shows the failure toast and opens the fail screen.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(payment.activity, R.string.fh43_pay_success, Toast.LENGTH_SHORT).show();
                    PlaceOrderActivity.startPaySuccess(payment.activity, payment.payInfo.order);
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(payment.activity, R.string.fh43_pay_confirm, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(payment.activity, R.string.fh43_pay_fail, Toast.LENGTH_SHORT).show();
                    PlaceOrderActivity.startPayFail(payment.activity, payment.payInfo.order);
                }
                return;
            default:
        }
    }
}
