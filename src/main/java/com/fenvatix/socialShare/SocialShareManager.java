/*
 * Sends sharing to ShareHelper and runs sign-in as two chained callbacks. AuthListener gets the
 * authorization bundle, stores the uid and asks the same service for the profile. ProfileListener
 * then turns that profile into the map given to the caller. Failures and cancels during
 * authorization end in a toast and never reach the caller. Once authorization succeeds, the caller
 * always gets a map.
 */
package com.fenvatix.socialShare;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.newframe.share.ShareHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

import java.util.HashMap;
import java.util.Map;

/**
 * Share panel and third-party sign-in over the Umeng social service. A sign-in stores the
 * account's uid with its type code (QQ "2", Sina "3", WeChat "5") as the third-party login, then
 * hands the profile (name, head_image, sex) to the listener.
 */
public class SocialShareManager {

    /**
     * Receives the profile map, which is empty when the profile lookup fails.
     */
    public interface ShareResultListener {
        void onResult(HashMap<String, String> userInfo);
    }

    public static void show(Activity activity, String title, String content, String imageUrl, String url) {
        new ShareHelper(activity).shareAll(title, content, imageUrl, url);
    }

    /**
     * The service is looked up by the "com.umeng.login" descriptor and passed into AuthListener,
     * so the profile request runs on the same service that authorized.
     */
    public static void authorizeMedia(Activity activity, SHARE_MEDIA media, ShareResultListener listener) {
        UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.login");
        service.doOauthVerify(activity, media, new AuthListener(activity, service, listener));
    }

    /**
     * Any media other than QQ and WEIXIN maps to "3", not only Sina.
     */
    static String typeOf(SHARE_MEDIA media) {
        switch (media) {
            case QQ:
                return "2";
            case WEIXIN:
                return "5";
            default:
                return "3";
        }
    }

    private static class AuthListener implements SocializeListeners.UMAuthListener {
        final Activity activity;
        final UMSocialService service;
        final ShareResultListener listener;

        AuthListener(Activity activity, UMSocialService service, ShareResultListener listener) {
            this.activity = activity;
            this.service = service;
            this.listener = listener;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(Bundle value, SHARE_MEDIA platform) {
            // A null bundle, or a missing or empty uid, counts as a failed authorization.
            String uid = value == null ? null : value.getString("uid");
            if (uid == null || uid.length() == 0) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // The login is stored before the profile is fetched, so it stays recorded even if the
            // profile lookup then fails.
            SettingStore.getInstance().setThirdPartyLogin(uid, typeOf(platform));
            service.getPlatformInfo(activity, platform, new ProfileListener(listener));
        }

        @Override
        public void onError(SocializeException error, SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }

    /** Without a profile the sign-in still goes on, with an empty one. */
    private static class ProfileListener implements SocializeListeners.UMDataListener {
        final ShareResultListener listener;

        ProfileListener(ShareResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete(int status, Map<String, Object> info) {
            HashMap<String, String> userInfo = new HashMap<String, String>();
            // Only status 200 with a non-null map fills the profile. String.valueOf turns a
            // missing name or image entry into the text "null", while a missing gender becomes
            // "0".
            if (status == 200 && info != null) {
                userInfo.put("name", String.valueOf(info.get("screen_name")));
                userInfo.put("head_image", String.valueOf(info.get("profile_image_url")));
                Object sex = info.get("gender");
                userInfo.put("sex", sex == null ? "0" : sex.toString());
            }
            listener.onResult(userInfo);
        }
    }
}
