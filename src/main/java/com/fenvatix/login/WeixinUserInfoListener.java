/*
 * Turns a fetched WEIXIN profile into the name, head_image and sex map that the login fragment
 * expects, after recording the unionid as a third-party login.
 */
package com.fenvatix.login;

import android.util.Log;

import com.drasaVel.appinfo.SettingStore;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class WeixinUserInfoListener implements SocializeListeners.UMDataListener {
    final WeixinAuthListener owner;

    WeixinUserInfoListener(WeixinAuthListener weixinAuthListener) {
        owner = weixinAuthListener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        String msg;
        // Only status 200 with a map counts. Anything else is only logged and nothing reaches the
        // fragment, so no phone check starts.
        if (status == 200 && info != null) {
            SettingStore.getInstance().setThirdPartyLogin(info.get("unionid").toString(), "5");
            HashMap<String, String> userInfo = new HashMap<>();
            Object nickname = info.get("nickname");
            String name = "name";
            userInfo.put(name, nickname.toString());
            Object headImageUrl = info.get("headimgurl");
            String headimage = "head_image";
            userInfo.put(headimage, headImageUrl.toString());
            Object sexValue = info.get("sex");
            String sex = "sex";
            // A missing sex becomes "0"; nickname and headimgurl are copied as they are.
            if (sexValue == null) {
                userInfo.put(sex, "0");
            } else {
                userInfo.put(sex, sexValue.toString());
            }
            // Uses the same entry as the QQ and Sina paths, which stores the map and starts the
            // phone check.
            owner.owner.shareListener.onResult(userInfo);
        } else {
            StringBuilder builder = new StringBuilder().append("发生错误：");
            msg = builder.append(status).toString();
            Log.d("TestData", msg);
        }
    }
}
