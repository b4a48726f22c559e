package com.fenvatix.login;

import java.util.HashMap;

import com.fenvatix.socialShare.SocialShareManager.ShareResultListener;

/**
 * Stores the social-login profile and then logs in with the third-party account.
 */
class ShareResultCallback implements ShareResultListener {

    final LoginSmsFragment fragment;

    ShareResultCallback(LoginSmsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(HashMap<String, String> result) {
        // Params are set first so they are in place when requestThirdLogin runs.
        fragment.loginParams = result;
        fragment.requestThirdLogin();
    }

}
