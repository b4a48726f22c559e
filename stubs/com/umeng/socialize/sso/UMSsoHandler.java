// Stand-in for the Umeng social SDK's single-sign-on handler (sign-in stand-in). The platform's
// client counts as installed, so sign-in reaches the service, which answers as cancelled unless a
// test set a platform user (UMShareAPI.setPlatformUser).
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public void addToSocialSDK() {
        SocializeConfig.getSocializeConfig().setSsoHandler(this);
    }

    public boolean isClientInstalled() {
        return true;
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
