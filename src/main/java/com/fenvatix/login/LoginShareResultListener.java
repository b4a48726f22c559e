/*
 * Receives a third-party profile, keeps it in the fragment and starts the phone check, which
 * reports to the fragment's handler.
 */
package com.fenvatix.login;

import com.fenvatix.socialShare.SocialShareManager;

import java.util.HashMap;

class LoginShareResultListener implements SocialShareManager.ShareResultListener {
    final LoginFragment owner;

    LoginShareResultListener(LoginFragment owner1) {
        owner = owner1;
    }

    @Override
    public void onResult(HashMap<String, String> userInfo) {
        owner.loginParams = userInfo;
        owner.runPhoneCheck();
    }
}
