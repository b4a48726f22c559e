/*
 * Opens the parent question from the "see the question" button, with the same launch as the
 * question text. The answer data has to be loaded before the tap.
 */
package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * "See the question" opens the question.
 */
class AnswerReferQuestionClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerReferQuestionClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QuestionDetailActivity.launch(activity, activity.detailData.answer.questionId);
	}
}
