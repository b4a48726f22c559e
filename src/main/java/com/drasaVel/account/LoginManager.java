package com.drasaVel.account;

import android.text.TextUtils;

import com.drasaVel.appinfo.LoginInfo;
import com.drasaVel.appinfo.RequestSigner;

/**
 * The login state of the newer screens, read from the app's stored login (LoginInfo).
 */
public class LoginManager {

    /** The logged-in user, or null for a guest. */
    public static LoginUser getCurrentUser() {
        LoginInfo info = RequestSigner.getLoginInfo();
        if (info == null || TextUtils.isEmpty(info.getUserId())) {
            return null;
        }
        return new LoginUser(info.getUserId(), info.getUserType());
    }

    /** getCurrentUser, under the name some screens call. */
    public static LoginUser getUser() {
        return getCurrentUser();
    }

    public static boolean isLogin() {
        return getCurrentUser() != null;
    }
}
