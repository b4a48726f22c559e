package com.fenvatix.main.home;

import android.view.View;

import com.fenvatix.wemedia.homeFragment.WeMediaActivity;
import com.umeng.analytics.MobclickAgent;

class NewsTabClickListener implements View.OnClickListener {
	final HomeFragment home;

	NewsTabClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		 MobclickAgent.onEvent(home.activity, "NewsTab");
	        // homeData.weMedia must be set. The click is logged before it is read.
	        WeMediaActivity.showAuthorCentre(home.activity,home.homeData.weMedia.id,10);	
	    }
}
