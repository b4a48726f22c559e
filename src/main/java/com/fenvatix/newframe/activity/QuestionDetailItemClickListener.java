/*
 * Opens the detail of the tapped answer.
 */
package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * An answer row opens the answer.
 */
class QuestionDetailItemClickListener implements AdapterView.OnItemClickListener {

	final QuestionDetailActivity activity;

	QuestionDetailItemClickListener(QuestionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions count header rows: with one header, position 1 is answer 0. Taps on the header
		// or footer fall outside the range and do nothing.
		int index = position - activity.listView.getHeaderViewsCount();
		if (index >= 0 && index < activity.answerList.size()) {
			AnswerDetailActivity.start(activity, activity.answerList.get(index).id);
		}
	}
}
