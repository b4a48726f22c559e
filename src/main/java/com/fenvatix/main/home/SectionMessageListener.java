/*
 * Save-completion callback for HomeFragment. Index 1 sets startScreenSaved, index 2 sets
 * startScreenBgSaved, and other indexes change nothing. Once both are true, homeData.startScreen
 * is stored as ad info and both flags are reset, so the next pair of saves is counted from zero
 * again.
 */
package com.fenvatix.main.home;

import com.fenvatix.net.callback_interface.MessageListener;
import com.fenvatix.net.callback_interface.PadMessage;
import com.drasaVel.appinfo.SettingStore;

/**
 * 监听首页的两个数据响应,都返回后保存ad信息
 * 
 */
class SectionMessageListener implements MessageListener {
	final HomeFragment section;

	SectionMessageListener(HomeFragment section) {
		this.section = section;
	}

	@Override
	public void updataMessage(PadMessage message) {
		PadMessage mes = section.activity.getSave_Read_Controller()
				.getOriginalMessage(message);
		section.activity.getSave_Read_Controller().getSavedPath(message);

		switch (mes.index) {
		case 1:
			section.startScreenSaved = true;
			break;
		case 2:
			section.startScreenBgSaved = true;
			break;
		}

		if (section.startScreenSaved && section.startScreenBgSaved) {
			SettingStore.getInstance().saveAdInfo(section.homeData.startScreen);
			// 置回标记
			section.startScreenSaved = false;
			section.startScreenBgSaved = false;
		}
	}

}
