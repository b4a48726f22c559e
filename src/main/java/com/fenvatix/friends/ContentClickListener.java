/*
 * When the post text is tapped, opens the feed's action link through LinkRouter; a null or empty
 * action makes the tap do nothing.
 */
package com.fenvatix.friends;

import android.text.TextUtils;
import android.view.View;

import com.fenvatix.deeplink.LinkRouter;

class ContentClickListener implements View.OnClickListener {


	final FriendsDetailFragment fragment;
	ContentClickListener(FriendsDetailFragment friendsDetailFragment) {
		this.fragment = friendsDetailFragment;
	}
	@Override
	public void onClick(View arg0) {
		if (!TextUtils.isEmpty(fragment.feedData.feedInfo.action)) {
			LinkRouter.openHrefLink(fragment.hostActivity, fragment.feedData.feedInfo.action);
		}
	}

}
