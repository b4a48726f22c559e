/*
 * Takes the WeChat profile fetched after authorization, records its unionid in SettingStore as a
 * third-party login of type "5", and passes a name, avatar and sex map to the activity's shared
 * result listener.
 */
package com.fenvatix.newframe.checkverify;

import android.util.Log;

import com.drasaVel.appinfo.SettingStore;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class OauthDataListener implements SocializeListeners.UMDataListener {

	final OauthAuthListener authListener;

	OauthDataListener(OauthAuthListener authListener) {
		super();
		this.authListener = authListener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, Map<String, Object> info) {
		// Only status 200 with a profile continues; anything else is just logged.
		if (status == 200 && info != null) {
			// Stored before onResult runs, because LoginResultCallback reads the uid back from
			// SettingStore.
			SettingStore.getInstance().setThirdPartyLogin(info.get("unionid").toString(), "5");
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("name", info.get("nickname").toString());
			map.put("head_image", info.get("headimgurl").toString());
			Object sex = info.get("sex");
			if (sex == null)
				sex = "0";
			else
				sex = sex.toString();
			map.put("sex", sex.toString());
			authListener.activity.shareCallback.onResult(map);
		} else {
			Log.d("TestData", "发生错误：" + status);
		}
	}
}
