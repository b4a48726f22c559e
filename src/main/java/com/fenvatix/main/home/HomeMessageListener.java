/*
 * Save-completion callback for HomeFragment2. A save with index 1 sets firstDataReady, index 2
 * sets secondDataReady, and other indexes change nothing. When both flags are set, the home data's
 * startScreenInfo is stored as ad info and both flags are cleared, so the next pair of saves
 * starts fresh.
 */
package com.fenvatix.main.home;

import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.drasaVel.appinfo.SettingStore;

/**
 * 监听首页的两个数据响应,都返回后保存ad信息
 * 
 */
class HomeMessageListener implements MessageListener {
	final HomeFragment2 fragment;

	HomeMessageListener(HomeFragment2 fragment2) {
		this.fragment = fragment2;
	}

	@Override
	public void updataMessage(PadMessage message) {
		PadMessage mes = fragment.hostActivity.getSave_Read_Controller().getOriginalMessage(message);
		fragment.hostActivity.getSave_Read_Controller().getSavedPath(message);

		switch (mes.index) {
		case 1:
			fragment.firstDataReady = true;
			break;
		case 2:
			fragment.secondDataReady = true;
			break;
		}

		if (fragment.firstDataReady && fragment.secondDataReady) {
			SettingStore.getInstance().saveAdInfo(fragment.homeData.startScreenInfo);
			// 置回标记
			fragment.firstDataReady = false;
			fragment.secondDataReady = false;
		}
	}

}
