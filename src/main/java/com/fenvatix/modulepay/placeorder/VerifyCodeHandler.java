/*
 * Handles the wallet dialog's timer ticks and its two network replies. A message with what -100 is
 * a countdown tick. Every other message first cancels the fragment's pending work. It is then
 * routed by arg2 (997 or 999 for errors, 998 for results) and by what (10 for the
 * verification-code request, 1015 for the wallet payment).
 */
package com.fenvatix.modulepay.placeorder;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.fenvatix.baseData.pay.OrderResultData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.modulepay.ui.PlaceOrderActivity;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.util.input.KeyboardUtils;

class VerifyCodeHandler extends Handler {
    final SelectPayWayFragment.VerifyCodeDialog owner;

    VerifyCodeHandler(SelectPayWayFragment.VerifyCodeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Ticks return before initRefreshView, so the countdown never cancels a running request.
        if (msg.what == -100) {
            owner.updateCountdown();
            return;
        }
        owner.fragment.initRefreshView();

        BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
        // The casts of holder.data depend on arg2: it is a String on the error path, and a String
        // phone or an OrderResultData on the success path.
        switch (msg.arg2) {
            case 997:
            case 999:
                switch (msg.what) {
                    case 10:
                        //错误提示
                        Toast.makeText(owner.context, (String) holder.data, Toast.LENGTH_SHORT).show();
                        // Re-enables sending after a failed code request so the user can try
                        // again.
                        owner.sendButton.setClickable(true);
                        owner.sendButton.setBackgroundResource(R.drawable.button_round_bg);
                        break;
                    case 1015:
                        Toast.makeText(owner.context, owner.context.getString(R.string.fh43_pay_fail) + ", " + (String) holder.data, Toast.LENGTH_SHORT)
                                .show();
                        // A payment error opens the failure screen for the stored order, just like
                        // a failed result.
                        PlaceOrderActivity.startPayFail(owner.context, owner.fragment.payInfo.order);
                        break;
                }

                break;
            case 998:
                switch (msg.what) {
                    case 10: {
                        Toast.makeText(owner.context, "验证码下发中，请注意手机接收", Toast.LENGTH_SHORT).show();
                        String phoneNumber = (String) holder.data;
                        // Only a non-empty returned number is formatted and recorded against the
                        // order owner's phone.
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            phoneNumber = String.format(owner.context.getString(R.string.fh20_jiajiao_checkphoneinfo), phoneNumber);
                            KeyboardUtils.recordPhoneInfo(owner.fragment.payInfo.order.userInfo.phone, phoneNumber);
                        }

                        // The button stays unclickable while updateCountdown counts down from 60,
                        // and is re-enabled once the count drops below zero.
                        owner.sendButton.setClickable(false);
                        owner.countdown = 60;
                        owner.updateCountdown();// 开始倒计时
                    }
                    break;
                    case 1015: {
                        // Only a result of "1" counts as success; any other value, including null,
                        // opens the failure screen.
                        OrderResultData payResultData = (OrderResultData) holder.data;
                        // 1:成功
                        if ("1".equals(payResultData.result)) {
                            Toast.makeText(owner.context, R.string.fh43_pay_success, Toast.LENGTH_SHORT).show();
                            // 调动支付成功页面
                            PlaceOrderActivity.startPaySuccess(owner.context, owner.fragment.payInfo.order);
                        } else {
                            Toast.makeText(owner.context, R.string.fh43_pay_fail, Toast.LENGTH_SHORT).show();
                            // 调动支付失败页面
                            PlaceOrderActivity.startPayFail(owner.context, owner.fragment.payInfo.order);
                        }
                    }
                    break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }

    }
}
