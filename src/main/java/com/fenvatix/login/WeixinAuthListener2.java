/*
 * Handles the WeChat authorization result. On success it asks the social service for the user's
 * profile, passing WeixinUserInfoListener2 this listener so it can reach the fragment. Failure and
 * cancellation each show a short toast; start does nothing.
 */
package com.fenvatix.login;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class WeixinAuthListener2 implements SocializeListeners.UMAuthListener {

    final LoginSmsFragment fragment;

    WeixinAuthListener2(LoginSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // The platform argument is ignored; WEIXIN is always requested.
        fragment.socialService.getPlatformInfo(fragment.activity, SHARE_MEDIA.WEIXIN,
                new WeixinUserInfoListener2(this));
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        // This toast uses getMyContext, while onCancel passes the activity directly.
        Toast.makeText(fragment.activity.getMyContext(), "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(fragment.activity, "授权取消", Toast.LENGTH_SHORT).show();
    }

}
