/*
 * Opens the contribution rule page when tapped. KJSContentShowActivity.launchH5 receives the host
 * activity, the URL from ArticleUrls.getWeMediaPage, and a title read from the
 * fh51_contribute_article_rule_title string resource.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

import com.fenvatix.familyeducation.R;
import com.fenvatix.net.response.ArticleUrls;
import com.sylaVia.KJSContentShowActivity;

class RuleClickListener implements View.OnClickListener {
	final ContributeAuthorListFragment owner;
	
	RuleClickListener(ContributeAuthorListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		KJSContentShowActivity.launchH5(
				owner.hostActivity,
				ArticleUrls.getWeMediaPage(),
				owner.getString(R.string.fh51_contribute_article_rule_title));
	}
}
