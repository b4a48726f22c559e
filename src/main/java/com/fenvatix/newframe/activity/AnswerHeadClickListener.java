/*
 * Opens the answerer's personal page from the head picture, using the user id inside the loaded
 * answer. detailData and its answer's user must be present by the time of the tap, since they are
 * read without a check.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

/**
 * The answerer's picture opens the answerer's page.
 */
class AnswerHeadClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerHeadClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PersonUGCActivity.start(activity, activity.detailData.answer.user.userId);
	}
}
