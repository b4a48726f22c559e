/*
 * Click listener for the header's right text; it opens the article list screen from the hosting
 * activity of ArticleTopTenFragment.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnClickListener;

class ArticleTopTenRightListener implements OnClickListener {
	final ArticleTopTenFragment owner;
	ArticleTopTenRightListener(ArticleTopTenFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		WeMediaActivity.showArticleList(owner.hostActivity);
	}
}
