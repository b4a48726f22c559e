/*
 * Opens the author centre for the loaded article's author when the nick is tapped; articleDetail,
 * its detail and its author must all be non-null.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

class NickClickListener implements View.OnClickListener{
	final ArticleDetailFragment fragment;
	
	NickClickListener(ArticleDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		WeMediaActivity.showAuthorCentre(fragment.activity, fragment.articleDetail.detail.author.id, 10);

	}
	
}
