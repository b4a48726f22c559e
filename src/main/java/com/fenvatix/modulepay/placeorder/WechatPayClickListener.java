/*
 * Starts WeChat payment from the pay-way page. It creates the fragment's shared IWXAPI on first
 * use. It shows a long toast when the WeChat app is not installed, and otherwise opens
 * WXPayEntryActivity with the pay info.
 */
package com.fenvatix.modulepay.placeorder;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.fenvatix.baseData.pay.InitPayResData;
import com.fenvatix.familyeducation.R;
import com.fenvatix.familyeducation.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

class WechatPayClickListener implements View.OnClickListener {
    final SelectPayWayFragment fragment;
    final InitPayResData payInfo;

    WechatPayClickListener(SelectPayWayFragment fragment, InitPayResData payInfo) {
        this.fragment = fragment;
        this.payInfo = payInfo;
    }

    @Override
    public void onClick(View v) {
        // The API object is created once per fragment and reused on later clicks; its app id
        // argument is null.
        if (fragment.wxApi == null) {
            fragment.wxApi = WXAPIFactory.createWXAPI(fragment.activity, null);
        }

        if (!fragment.wxApi.isWXAppInstalled()) {
            Toast.makeText(fragment.activity, R.string.fh43_weixin_app_no_install,Toast.LENGTH_LONG).show();
        }
        else {
            Intent intent = new Intent(fragment.activity, WXPayEntryActivity.class);
            // The pay info travels as the "responseData" extra, so InitPayResData must be
            // Serializable or Parcelable for this call to compile.
            intent.putExtra("responseData", payInfo);
            fragment.startActivity(intent);
        }
    }
}
