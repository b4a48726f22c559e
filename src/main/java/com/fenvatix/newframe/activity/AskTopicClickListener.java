package com.fenvatix.newframe.activity;

import android.view.View;

import com.fenvatix.newframe.maintab.strategy.StrategyAddTopicActivity;

/**
 * The topic button: opens the topic picker, whose choice comes back to onActivityResult.
 */
class AskTopicClickListener implements View.OnClickListener {

	final AskActivity activity;

	AskTopicClickListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StrategyAddTopicActivity.show(activity, 1, 100);
	}
}
