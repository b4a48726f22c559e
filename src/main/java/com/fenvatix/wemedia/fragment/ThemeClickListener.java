/*
 * Click handler for the recommended banner; the url field holds the recommended article's id,
 * which is opened through showWemediaDetail.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.wemedia.homeFragment.WeMediaActivity;

class ThemeClickListener implements View.OnClickListener {
	final CategoryFragment owner;
	final String url;

	ThemeClickListener(CategoryFragment owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		WeMediaActivity.showWemediaDetail(owner.activity, url);
	}
}
