package com.fenvatix.newframe.adapter;

import android.util.Log;
import android.view.View;

import com.fenvatix.baseData.friends.FriendData;
import com.fenvatix.friends.FriendsActivity;
import com.fenvatix.newframe.adapter2.BaseListAdapter;

/**
 * Acts on the relation value read at click time.
 */
class FriendAddClickListener implements View.OnClickListener {

	final FriendSearchAdapter adapter;
	final FriendData item;

	FriendAddClickListener(FriendSearchAdapter adapter, FriendData item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Log.d(BaseListAdapter.className, item.relation);
		// "0" opens the apply screen with id and nick, and "3" accepts the request directly. Any
		// other value, including the disabled "1" and "2", does nothing.
		if ("0".equals(item.relation)) {
			FriendsActivity.startApplyAddFriend(
					adapter.context, 
					item.id, 
					item.nick);
		} else if ("3".equals(item.relation)) {
			adapter.acceptFriend(item);
		}
	}

}
