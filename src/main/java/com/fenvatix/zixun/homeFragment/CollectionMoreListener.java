/*
 * Title action on the right of the collection page: a tap opens the news root activity, then
 * finishes the collection fragment.
 */
package com.fenvatix.zixun.homeFragment;

import android.view.View;

class CollectionMoreListener implements View.OnClickListener {
	final ZixunCollectionFragment owner;
	CollectionMoreListener(ZixunCollectionFragment zixunCollectionFragment) {
		owner=zixunCollectionFragment;
	}
	@Override
	public void onClick(View v) {
		ZixunRootActivity.start(owner.hostActivity);
		owner.finish();
	}
}
