/*
 * Drives the verification code dialog from a single handler, which receives both countdown ticks
 * and network replies. A tick (what -100) only advances the countdown. Any other message first
 * calls the fragment's initRefreshView. After that, msg.arg2 selects the reply group and msg.what
 * selects the branch. In each group, what 10 is the code-sending branch and what 1015 is the
 * branch that opens the pay result screens.
 */
package com.fenvatix.modulepay.courseorder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.util.input.KeyboardUtils;

class VerifyResponseHandler extends Handler {
    final VerificationCodeDialog dialog;

    VerifyResponseHandler(com.fenvatix.modulepay.courseorder.PayWayOrderPlaceFragment.VerificationCodeDialog verificationCodeDialog) {
        dialog = verificationCodeDialog;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ticks return early, so they skip initRefreshView and never read msg.obj.
        if (msg.what == -100) {
            dialog.updateCountdown();
            return;
        }
        dialog.payment.initRefreshView();
        // Only a cast. For arg2 values other than 997, 998 and 999, nothing further happens.
        final ResponseHolder responseHolder = (ResponseHolder) msg.obj;
        switch (msg.arg2) {
            case 997:
            case 999:
                // With arg2 997 or 999, data is a String that is shown in a toast. For what 10,
                // the send button is unlocked again and gets its round background. For what 1015,
                // the fail screen opens.
                switch (msg.what) {
                    case 10:
                        Toast.makeText(dialog.context, (String) responseHolder.data, Toast.LENGTH_SHORT).show();
                        dialog.sendButton.setClickable(true);
                        dialog.sendButton.setBackgroundResource(R.drawable.button_round_bg);
                        break;
                    case 1015:
                        //支付失败
                        Toast.makeText(dialog.context, dialog.context.getString(R.string.fh43_pay_fail) + ", " +
                                (String) responseHolder.data, Toast.LENGTH_SHORT).show();
                        PlaceOrderActivity.startPayFail(dialog.context, dialog.payment.payInfo.order);
                        break;
                }
                break;
            case 998:
                switch (msg.what) {
                    case 10:
                        Toast.makeText(dialog.context, "验证码下发中，请注意手机接收", Toast.LENGTH_SHORT).show();
                        // The data is a phone number string. When it is non-empty, it is formatted
                        // into the template and written to phoneText.
                        String phoneNum = (String) responseHolder.data;
                        if (!TextUtils.isEmpty(phoneNum)) {
                            String template = dialog.context.getString(R.string.fh20_jiajiao_checkphoneinfo);
                            KeyboardUtils.setText(dialog.phoneText, String.format(template, phoneNum));
                        }
                        // The button stays locked while the countdown starts at 60.
                        // updateCountdown is called once right away, and later calls come from
                        // what -100 messages.
                        dialog.sendButton.setClickable(false);
                        dialog.countdown = 60;
                        dialog.updateCountdown();

                        break;
                    case 1015:
                        OrderResultData dataResult = (OrderResultData) responseHolder.data;
                        // Only result "1" counts as success. Any other value, including null,
                        // shows the fail toast and opens the fail screen.
                        if ("1".equals(dataResult.result)) {
                            Toast.makeText(dialog.context, R.string.fh43_pay_success,
                                    Toast.LENGTH_SHORT).show();
                            PlaceOrderActivity.startPaySuccess(dialog.context, dialog.payment.payInfo.order);
                        } else {
                            Toast.makeText(dialog.context, R.string.fh43_pay_fail, Toast.LENGTH_SHORT)
                                    .show();
                            PlaceOrderActivity.startPayFail(dialog.context, dialog.payment.payInfo.order);
                        }
                }
                break;
        }
    }
}
