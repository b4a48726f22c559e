package com.fenvatix.newframe.activity;

import android.view.View;

/**
 * Collects the answer, or takes it out of the collection.
 */
class AnswerCollectClickListener implements View.OnClickListener {

	final AnswerDetailActivity activity;

	AnswerCollectClickListener(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.detailData == null) {
			return;
		}
		if (activity.detailData.collected) {
			activity.uncollectAnswer();
		} else {
			activity.collectAnswer();
		}
	}
}
