/*
 * Handles clicks on the feedback row by opening FeedbackActivity from the fragment's host
 * activity; it keeps no state besides the fragment.
 */
package com.fenvatix.wode.ugcFragment;

import android.view.View;

import com.common.activity.FeedbackActivity;

class FeedbackClickListener implements View.OnClickListener {
	final PersonSetPageFragment owner;

	FeedbackClickListener(PersonSetPageFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View v) {
		FeedbackActivity.start(owner.activity);
	}
}
