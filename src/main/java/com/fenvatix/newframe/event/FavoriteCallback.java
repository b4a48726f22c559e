/*
 * Handles the reply to the add-favorite request that CollectClickListener sends. On success it
 * sets the isCollection flag on the detail activity's loaded item and shows the marked favorite
 * icon, so the next click sends a cancel instead of an add. On any failure it logs the message and
 * opens the SMS login screen.
 */
package com.fenvatix.newframe.event;

import android.util.Log;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.BaseFragmentActivity;
import com.fenvatix.newframe.net.ApiRequest;
import com.drasaVel.login.LoginSmsActivity;

class FavoriteCallback implements ApiRequest.ApiCallback {
	final CollectClickListener collectClickListener;

	FavoriteCallback(CollectClickListener collectClickListener) {
		this.collectClickListener = collectClickListener;
	}

	@Override
	public void onSuccess(String response) {
		Log.i(BaseFragmentActivity.BASE_FRAGMENT_KEY, response);
		collectClickListener.activity.activityData.activityItem.isCollection = true;
		collectClickListener.activity.favoriteButton.setImageResource(R.drawable.iv_shoucanged);
	}

	@Override
	public void onFailure(int errorCode, String message) {
		Log.e(BaseFragmentActivity.BASE_FRAGMENT_KEY, message);
		LoginSmsActivity.start(collectClickListener.activity);
	}
}
