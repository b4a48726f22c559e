/*
 * Click handler for the home page's help title button; it opens an H5 page at
 * ArticleUrls.getWeMediaPage(), passing a string resource along with the URL.
 */
package com.fenvatix.wemedia.fragment;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.response.ArticleUrls;
import com.sylaVia.KJSContentShowActivity;

class HelpClickListener implements View.OnClickListener {
	final WeMediaHomeFragment2 owner;

	HelpClickListener(WeMediaHomeFragment2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		KJSContentShowActivity.launchH5(owner.activity, ArticleUrls.getWeMediaPage(), owner.getResources().getString(R.string.fh53_wemedia_help_content));
	}
}
