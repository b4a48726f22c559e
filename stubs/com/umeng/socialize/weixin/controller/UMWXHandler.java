// Stand-in for the Umeng social SDK's WeChat handler (sign-in/share stand-in; see UMSsoHandler).
// Registered under request code 10086, the code the app looks it up by.
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
    public static final int REQUEST_CODE = 10086;

    public UMWXHandler(Context context, String appId) {
    }

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
    }

    @Override
    public int getRequestCode() {
        return REQUEST_CODE;
    }
}
