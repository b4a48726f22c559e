/*
 * Click handler that logs an analytics event and opens the recruitment ad at index 2 in the H5
 * screen, only when its URL is non-empty. recruitmentAds must hold at least three entries.
 */
package com.fenvatix.main.home;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.main.h5.H5Activity;
import com.umeng.analytics.MobclickAgent;

class RecommendCmClickListener implements View.OnClickListener {
	final HomeFragment home;

	RecommendCmClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(home.activity, "AllRecommendCM");
		if (!TextUtils.isEmpty(home.homeData.recruitmentAds.get(2).url)) {
			H5Activity.startH5(home.activity,
					home.homeData.recruitmentAds.get(2).shareInfo, "",
					home.homeData.recruitmentAds.get(2).url,
					home.homeData.recruitmentAds.get(2).title, "");
		}
	}
}
