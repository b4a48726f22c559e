// Stand-in for the Umeng social SDK's entry point (new API; sign-in stand-in). No platform is
// reached: clients count as installed, and sign-in answers as cancelled unless a test's own call
// to setPlatformUser gave that platform a user. The old-API UMSocialService reads the same user.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final Map<SHARE_MEDIA, Map<String, String>> users =
            new EnumMap<SHARE_MEDIA, Map<String, String>>(SHARE_MEDIA.class);

    /** For tests only: the user a sign-in with this platform returns; null signs in as cancelled. */
    public static synchronized void setPlatformUser(SHARE_MEDIA platform, Map<String, String> user) {
        if (user == null) {
            users.remove(platform);
        } else {
            users.put(platform, new HashMap<String, String>(user));
        }
    }

    public static synchronized Map<String, String> getPlatformUser(SHARE_MEDIA platform) {
        Map<String, String> user = users.get(platform);
        return user == null ? null : new HashMap<String, String>(user);
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    private void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        Map<String, String> user = getPlatformUser(platform);
        if (user == null) {
            listener.onCancel(platform, action);
        } else {
            listener.onComplete(platform, action, user);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
