/*
 * Launches WeChat payment for a fixed order: it opens WXPayEntryActivity with the order as the
 * "responseData" extra, but only after checking that the WeChat app is installed.
 */
package com.fenvatix.modulepay.courseorder;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.familyeducation.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WeChatPayClickListener implements View.OnClickListener {
    final PayWayOrderPlaceFragment payment;
    final InitPayResData order;

    WeChatPayClickListener(PayWayOrderPlaceFragment payWayOrderPlaceFragment, InitPayResData order2) {
        payment = payWayOrderPlaceFragment;
        order = order2;
    }

    @Override
    public void onClick(View v) {
        // The API object is created on the first click and cached on the fragment, so later clicks
        // reuse it.
        if (payment.wxApi == null) {
            payment.wxApi = WXAPIFactory.createWXAPI(payment.activity, null);
        }
        // If the app is not installed, a long toast is shown and nothing is launched.
        if (!payment.wxApi.isWXAppInstalled()) {
            Toast.makeText(payment.activity, R.string.fh43_weixin_app_no_install, Toast.LENGTH_LONG).show();
        } else {
            Intent intent = new Intent(payment.activity, WXPayEntryActivity.class);
            // Passing the order through putExtra requires InitPayResData to be Parcelable or
            // Serializable for this call to compile.
            intent.putExtra("responseData", order);
            payment.startActivity(intent);
        }
    }
}
