/*
 * Click handler that opens the author list screen. It logs no analytics event and does not read
 * home data.
 */
package com.fenvatix.main.home;

import android.view.View;

import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

class WeMediaClickListener implements View.OnClickListener {
	final HomeFragment home;

	WeMediaClickListener(HomeFragment home) {
		this.home = home;
	}

	@Override
	public void onClick(View v) {
		 WeMediaActivity.showAuthorList(home.activity);
	}
}
