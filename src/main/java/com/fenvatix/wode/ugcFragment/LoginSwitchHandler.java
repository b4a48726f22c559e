/*
 * Handles replies to the push-switch requests: getPushSwitch from onActivityCreated and
 * setPushSwitch from PushSwitchListener. It keeps SettingStore's message state in step with the
 * server. For arg2 998 with what 125, holder.data is stored and the slide button is redrawn. Other
 * 998 replies store holder.tag without redrawing. arg2 999 shows the save-failure toast unless
 * what is 407.
 */
package com.fenvatix.wode.ugcFragment;

import android.os.Handler;
import android.os.Message;

import com.fenvatix.net.NetResponseHelp.BaseNetResponseHelp;
import com.fenvatix.c.ResourceIds;
import com.drasaVel.appinfo.SettingStore;

class LoginSwitchHandler extends Handler {
	final PersonSetPageFragment owner;

	LoginSwitchHandler(PersonSetPageFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {

		BaseNetResponseHelp.ResponseHolder holder = (BaseNetResponseHelp.ResponseHolder) msg.obj;
		switch (msg.arg2) {
		case 998:

			switch (msg.what) {
			case 125:
				boolean status = (Boolean) holder.data;
				SettingStore.getInstance().setMessageState(status);
				owner.updateSlideButton(status);
				break;

			default:
				status = (Boolean) holder.tag;
				SettingStore.getInstance().setMessageState(status);
				break;
			}
			break;
		case 999:
			if (msg.what != 407) {
				owner.activity.showToast(ResourceIds.string.fh20_wode_save_fail);
			}
			break;
		}
	}
}
