/*
 * Back-button listener that closes the message list activity by calling finish on it.
 */
package com.message.messageactivity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

	final MessageListActivity activity;
	FinishClickListener(MessageListActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
