/*
 * Click listener that finishes the activity hosting ArticleTopTenFragment, wired to the header's
 * left back button.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;
import android.view.View.OnClickListener;

class ArticleTopTenBackListener implements OnClickListener {
	final ArticleTopTenFragment owner;
	ArticleTopTenBackListener(ArticleTopTenFragment owner){
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.hostActivity.finish();
	}
}
