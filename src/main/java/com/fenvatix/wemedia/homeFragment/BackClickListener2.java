/*
 * Handles the title bar back button: a click finishes the activity hosting the article detail
 * fragment.
 */
package com.fenvatix.wemedia.homeFragment;

import android.view.View;

class BackClickListener2 implements View.OnClickListener{

	final ArticleDetailFragment fragment;
	
	BackClickListener2(ArticleDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.activity.finish();
	}
}
