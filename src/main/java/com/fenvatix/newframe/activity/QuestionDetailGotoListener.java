package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Asks a question of one's own in this question's topic.
 */
class QuestionDetailGotoListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailGotoListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		AskActivity.start(activity, activity.questionBean.question.topic.id, activity.questionBean.question.topic.name);
	}
}
