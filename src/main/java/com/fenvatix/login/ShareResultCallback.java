package com.fenvatix.login;

import java.util.HashMap;

import com.fenvatix.socialShare.SocialShareManager.ShareResultListener;

/**
 * Stores the social-login profile and then asks for a verification code.
 */
class ShareResultCallback implements ShareResultListener {

    final LoginSmsFragment activity;

    ShareResultCallback(LoginSmsFragment fragment) {
        activity = fragment;
    }

    @Override
    public void onResult(HashMap<String, String> result) {
        // Params are set first so they are in place when fetchVerifyCode runs.
        activity.loginParams = result;
        activity.fetchVerifyCode();
    }

}
