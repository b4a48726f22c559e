/*
 * Back button of the collection page; a tap finishes the collection fragment.
 */
package com.fenvatix.zixun.homeFragment;

import android.view.View;

class CollectionBackListener implements View.OnClickListener {
	final ZixunCollectionFragment owner;
	CollectionBackListener(ZixunCollectionFragment zixunCollectionFragment) {
		owner=zixunCollectionFragment;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
