package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * The topic's name opens the topic on its questions.
 */
class QuestionDetailTopicClickListener implements View.OnClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailTopicClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TopicActivity.start(activity, activity.questionBean.question.topic.id, 3);
	}
}
