/*
 * Handles the result of accepting a friend request: success does nothing here, and failure shows a
 * fixed network-error toast through the adapter.
 */
package com.fenvatix.newframe.adapter;

import com.fenvatix.newframe.net.ApiRequest;

class FriendRequestCallback implements ApiRequest.ApiCallback {
	
	final FriendSearchAdapter adapter;

	FriendRequestCallback(FriendSearchAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onSuccess(String response) {
		
	}

	@Override
	public void onFailure(int errorNo, String strMsg) {
		adapter.showToast("网络异常");
	}

}
