/*
 * Holds a comment request's arguments and, on click, passes them to the fragment's startComment,
 * then dismisses the popup.
 */
package com.fenvatix.friends;

import android.view.View;

import com.fenvatix.ui.Listview.MyListView;

class PopupSubmitClickListener implements View.OnClickListener {
    final FriendsDetailFragment owner;
    final MyListView listView;
    /**
     * The three strings are fixed when the popup is built and are passed unchanged, in this order,
     * as startComment's second to fourth arguments.
     */
    final String firstText;
    final String secondText;
    final String thirdText;
    /**
     * The adapter is passed along so startComment can update the list this popup belongs to.
     */
    final FriendsDetailFragment.CommentAdapter holder;

    PopupSubmitClickListener(FriendsDetailFragment friendsdetailfragment, MyListView mylistview, String s, String s1, String s2,
            FriendsDetailFragment.CommentAdapter commentadapter) {
        super();
        owner = friendsdetailfragment;
        listView = mylistview;
        firstText = s;
        secondText = s1;
        thirdText = s2;
        holder = commentadapter;
    }

    @Override
	public void onClick(View view)
    {
        owner.startComment(listView, firstText, secondText, thirdText, holder);
        owner.popupWindow.dismiss();
    }
}
