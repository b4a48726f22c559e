/*
 * Signs in through the QQ SDK held by TencentHolder and, on success, records the returned openid
 * as the third-party login before passing a small profile map to the caller. The caller's listener
 * is reached only on success; errors, cancels and a reply without an openid end in a short toast
 * and no callback.
 */
package com.fenvatix.socialShare;

import android.app.Activity;
import android.widget.Toast;

import com.drasaVel.appinfo.SettingStore;
import com.fenvatix.tencent.TencentHolder;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * QQ sign-in: stores the openid as the third-party login (type "2"), then hands the profile
 * (name, head_image, sex) to the listener.
 */
public class QqLoginTools {
    private final Activity activity;

    public QqLoginTools(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for the "all" scope. The result arrives later on LoginListener, which uses the activity
     * for its toasts.
     */
    public void login(SocialShareManager.ShareResultListener listener) {
        TencentHolder.getTencent(activity).login(activity, "all", new LoginListener(listener));
    }

    private class LoginListener implements IUiListener {
        final SocialShareManager.ShareResultListener listener;

        LoginListener(SocialShareManager.ShareResultListener listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Object response) {
            // A reply that is not a JSON object is read as an empty one, so it fails the openid
            // check below.
            JSONObject json = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
            String openid = json.optString("openid");
            if (openid.length() == 0) {
                Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
                return;
            }
            SettingStore.getInstance().setThirdPartyLogin(openid, "2");
            HashMap<String, String> userInfo = new HashMap<String, String>();
            userInfo.put("name", json.optString("nickname"));
            userInfo.put("head_image", json.optString("figureurl_qq_2"));
            // Sex is always "0" here, whatever the reply holds.
            userInfo.put("sex", "0");
            listener.onResult(userInfo);
        }

        @Override
        public void onError(UiError error) {
            Toast.makeText(activity, "授权失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel() {
            Toast.makeText(activity, "授权取消", Toast.LENGTH_SHORT).show();
        }
    }
}
