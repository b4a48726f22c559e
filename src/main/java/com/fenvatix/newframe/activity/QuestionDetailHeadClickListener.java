/*
 * A click on the asker's picture opens that user's page by the question's user id. questionBean is
 * set by the answers reply, so this must not run before that reply arrives.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.wode.ugcFragment.PersonUGCActivity;

/**
 * The asker's picture opens the asker's page.
 */
class QuestionDetailHeadClickListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailHeadClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PersonUGCActivity.start(activity, activity.questionBean.question.user.userId);
	}
}
