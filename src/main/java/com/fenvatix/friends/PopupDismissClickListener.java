/*
 * Starts a praise on the detail fragment's feed, anchored at the view captured at construction,
 * then dismisses the popup.
 */
package com.fenvatix.friends;

import android.view.View;

class PopupDismissClickListener implements View.OnClickListener {
    final FriendsDetailFragment owner;
    final View anchorView;

    PopupDismissClickListener(FriendsDetailFragment friendsdetailfragment, View view) {
        super();
        owner = friendsdetailfragment;
        anchorView = view;
    }

    @Override
	public void onClick(View view)
    {
        owner.startPraise(anchorView, owner.feedData.feedInfo.id);
        owner.popupWindow.dismiss();
    }
}
