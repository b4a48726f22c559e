/*
 * Reacts to the user flipping the push slide, whose checked state is the inverse of the message
 * state. CheckState false sends "1", draws the default background and stores true; CheckState true
 * sends "2". The reply reaches the fragment's settingHandler.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.NetResponseHelp.CommNetResponseHelp;
import com.fenvatix.ui.MyView.SlideButton;
import com.drasaVel.appinfo.SettingStore;
import com.umeng.analytics.MobclickAgent;

class PushSwitchListener implements SlideButton.OnChangedListener {
	final PersonSetPageFragment owner;
	final View view;

	PushSwitchListener(PersonSetPageFragment fragment, View btn) {
		owner = fragment;
		view = btn;
		firstChange=true;
	}
	 private boolean firstChange;
	@Override
	public void OnChanged(boolean CheckState) {
		new CommNetResponseHelp(owner.activity).setPushSwitch(
				!CheckState ? "1" : "2", owner.settingHandler, !CheckState);
		View greenBack = view;
		greenBack
				.setBackgroundResource(!CheckState ? R.drawable.fh20_wode_slidebutton_default
						: R.drawable.fh20_wode_slidebutton_press);
		SettingStore.getInstance().setMessageState(!CheckState);
		// The first OnChanged after construction is not logged as a PushPower event; later ones
		// are.
		if (firstChange) {
			firstChange = false;
		} else {
			MobclickAgent.onEvent(owner.activity,"PushPower");
		}

	}
	
}
