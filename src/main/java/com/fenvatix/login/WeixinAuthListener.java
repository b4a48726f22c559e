/*
 * Receives the WEIXIN authorization result for LoginFragment. An error or a cancel shows a toast,
 * and success fetches the user's profile.
 */
package com.fenvatix.login;

import android.os.Bundle;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

class WeixinAuthListener implements SocializeListeners.UMAuthListener {
    final LoginFragment owner;

    WeixinAuthListener(LoginFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onError(SocializeException error, SHARE_MEDIA share_media) {
        // Uses getMyContext for the toast, while onCancel passes the activity itself.
        Toast.makeText(owner.activity.getMyContext(), "授权失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onComplete(Bundle bundle, SHARE_MEDIA share_media) {
        UMSocialService service = owner.socialService;
        SHARE_MEDIA wenxin = SHARE_MEDIA.WEIXIN;
        // Passing this lets WeixinUserInfoListener reach the fragment through owner.owner and
        // deliver the profile to shareListener.
        service.getPlatformInfo(owner.activity, wenxin, new WeixinUserInfoListener(this));
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        Toast.makeText(owner.activity, "授权取消", Toast.LENGTH_SHORT).show();
    }
}
