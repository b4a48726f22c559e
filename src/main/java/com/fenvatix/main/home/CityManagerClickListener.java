/*
 * Click handler for the recruitment dialog: it opens the city-manager page from ChannelUrls in the
 * H5 screen, then dismisses the dialog it holds.
 */
package com.fenvatix.main.home;

import android.view.View;

import com.fenvatix.main.h5.H5Activity;
import com.fenvatix.net.response.ChannelUrls;

class CityManagerClickListener implements View.OnClickListener {
	final HomeFragment.RecruitmentDialog dialog;

	CityManagerClickListener(HomeFragment.RecruitmentDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		H5Activity.startH5(dialog.home.activity, null, "", ChannelUrls.getCityManageIndex(), "城市经理","");
		dialog.dismiss();
	}
}
