/*
 * Click handler that logs an analytics event and opens the first recruitment ad in the H5 screen
 * with its share info and title. It does this only when that ad's URL is non-empty.
 */
package com.fenvatix.main.home;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.main.h5.H5Activity;
import com.umeng.analytics.MobclickAgent;

class InstitutionClickListener implements View.OnClickListener {
	final HomeFragment home;

	InstitutionClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
         MobclickAgent.onEvent(home.activity, "AllRecommendInstitution");
      		// recruitmentAds must hold at least one entry for this index to exist.
      		if (!TextUtils.isEmpty(home.homeData.recruitmentAds.get(0).url)) {
      		 H5Activity.startH5(home.activity, home.homeData.recruitmentAds.get(0).shareInfo, "", home.homeData.recruitmentAds.get(0).url, home.homeData.recruitmentAds.get(0).title, "");
      		}
	}
}
