/*
 * Turns the WeChat profile returned after authorization into login parameters. It records the
 * unionid as the third-party login with type "5" and builds name, head image and sex entries. It
 * then passes these to the fragment's shareListener. A status other than 200, or a null map, is
 * only logged.
 */
package com.fenvatix.login;

import android.util.Log;

import com.drasaVel.appinfo.SettingStore;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class WeixinUserInfoListener2 implements SocializeListeners.UMDataListener {

    final WeixinAuthListener2 authListener;

    WeixinUserInfoListener2(WeixinAuthListener2 listener) {
        authListener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int status, Map<String, Object> info) {
        if (status == 200 && info != null) {
            SettingStore.getInstance().setThirdPartyLogin(info.get("unionid").toString(), "5");
            HashMap<String, String> infoMaps = new HashMap<String, String>();
            infoMaps.put("name", info.get("nickname").toString());
            infoMaps.put("head_image", info.get("headimgurl").toString());
            Object sexObject = info.get("sex");
            // A missing sex entry defaults to "0"; otherwise its value is stored as a string.
            if (sexObject == null) {
                infoMaps.put("sex", "0");
            } else {
                infoMaps.put("sex", sexObject.toString());
            }
            authListener.fragment.shareListener.onResult(infoMaps);
        } else {
            Log.d("TestData", "发生错误：" + status);
        }
    }

}
