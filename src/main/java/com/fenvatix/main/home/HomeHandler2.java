/*
 * Delivers network replies to HomeFragment2 and does nothing once the host is destroyed. msg.arg2
 * selects the outcome. For 997 and 999, the error text is shown unless what is 101. For 998, what
 * 101 carries a city to show and store, and any other what carries home data to render.
 */
package com.fenvatix.main.home;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.baseData.common.CommonCityBean;
import com.fenvatix.baseData.channel.ChannelHomeData;
import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp.ResponseHolder;
import com.drasaVel.appinfo.SettingStore;

/**
 * home handler
 * 
 */
class HomeHandler2 extends Handler {
	final HomeFragment2 fragment;

	HomeHandler2(HomeFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (fragment.hostActivity.isDestroy())
			return;
		if (msg.what == -222) {

			int id = msg.arg1;
		} else {
			ResponseHolder holder = (ResponseHolder) msg.obj;

			switch (msg.arg2) {
			case 997:
			case 999:
				if (msg.what != 101) {
					fragment.showError((String) holder.data);
				}
				break;
			case 998:
				if (msg.what == 101) {
					CommonCityBean cityBean = (CommonCityBean) holder.data;
					if (cityBean != null) {
						fragment.cityText.setText(cityBean.name);
						SettingStore.getInstance().setCommonCity(cityBean.id, cityBean.name);
					}
				} else {
					// 正确返回
					fragment.renderHomeData((ChannelHomeData) holder.data);
				}
				break;
			}
			// Runs for every message except -222, so the pull-down refresh ends on success, on an
			// error, or on an unknown arg2.
			fragment.completeRefresh();
		}
	}
}
