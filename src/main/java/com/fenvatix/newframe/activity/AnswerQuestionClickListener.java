/*
 * Opens the question this answer belongs to when the question text is tapped. It reads the
 * question id from the loaded answer data, which must be present.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * The question's text opens the question.
 */
class AnswerQuestionClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerQuestionClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QuestionDetailActivity.launch(activity, activity.detailData.answer.questionId);
	}
}
