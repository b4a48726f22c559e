// Stand-in for the Umeng social SDK's service (old API; sign-in/share stand-in). No platform is
// reached: sign-in answers as cancelled, and the profile as missing, unless a test set the
// platform user with UMShareAPI.setPlatformUser. The share panel is not shown: a share ends as
// cancelled, with no effect; openedShare() tells a test the text of the last panel opened.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

import java.util.HashMap;
import java.util.Map;

public class UMSocialService {

    private static String opened;
    private String content;

    public static String openedShare() {
        return opened;
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        Map<String, String> user = UMShareAPI.getPlatformUser(platform);
        if (user == null) {
            listener.onCancel(platform);
            return;
        }
        Bundle value = new Bundle();
        for (Map.Entry<String, String> entry : user.entrySet()) {
            value.putString(entry.getKey(), entry.getValue());
        }
        listener.onComplete(value, platform);
    }

    /** Status 200 with the profile when a test set one; otherwise status 0 and no profile. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        Map<String, String> user = UMShareAPI.getPlatformUser(platform);
        if (user == null) {
            listener.onComplete(0, null);
        } else {
            listener.onComplete(200, new HashMap<String, Object>(user));
        }
    }

    public void setShareMedia(BaseShareContent content) {
    }

    public void setShareContent(String content) {
        this.content = content;
    }

    public void openShare(Activity activity, boolean forceLogin) {
        opened = content;
    }
}
