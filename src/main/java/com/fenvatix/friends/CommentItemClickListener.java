/*
 * Responds to a tap on a comment list row by showing a short toast with fixed text, whichever row
 * was tapped.
 */
package com.fenvatix.friends;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

class CommentItemClickListener implements AdapterView.OnItemClickListener {
    final FriendsDetailFragment owner;

    CommentItemClickListener(FriendsDetailFragment friendsdetailfragment) {
        super();
        owner = friendsdetailfragment;
    }

    @Override
	public void onItemClick(AdapterView adapterView, View view, int i, long l)
    {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(owner.activity, "comment_listview item\u70B9\u51FB", 0).show();
    }
}
