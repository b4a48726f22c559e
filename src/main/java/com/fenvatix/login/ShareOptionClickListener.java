/*
 * Starts a QQ, Sina or WEIXIN login, depending on which stored button was clicked, after setting
 * the fragment's loginType to "0". QQ and Sina report to the fragment's shareListener, while
 * WEIXIN goes through authorizeWeixin.
 */
package com.fenvatix.login;

import android.view.View;

import com.fenvatix.socialShare.QqLoginTools;
import com.fenvatix.socialShare.SocialShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

class ShareOptionClickListener implements View.OnClickListener {
    final LoginFragment owner;

    ShareOptionClickListener(LoginFragment owner1, View qqButton, View sinaWeibo, View weixin) {
        owner = owner1;
        tencentView = qqButton;
        sinaView = sinaWeibo;
        weixinView = weixin;
    }

    final View tencentView;
    final View sinaView;
    final View weixinView;

    @Override
    public void onClick(View view) {
        if (view == tencentView) {
            owner.loginType = "0";
            QqLoginTools qqLogin = new QqLoginTools(owner.activity);
            qqLogin.login(owner.shareListener);
        } else if (view == sinaView) {
            owner.loginType = "0";
            SocialShareManager.authorizeMedia(owner.activity, SHARE_MEDIA.SINA, owner.shareListener);

        } else if (view == weixinView) {
            owner.loginType = "0";
            UMSocialService service = owner.socialService;
            // Authorization starts only when the SSO handler found for this request code reports
            // its client installed; otherwise a toast is shown.
            UMSsoHandler wxHandler = service.getConfig().getSsoHandler(10086);
            if (wxHandler.isClientInstalled()) {
                owner.authorizeWeixin();
            } else {
                owner.activity.showToast("您尚未安装微信");
            }
        }
    }
}
