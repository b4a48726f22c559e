package com.fenvatix.newframe.fragment.topic;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ProgressBar;

/**
 * Moves a progress bar on the main thread: what picks the bar (0 articles, 1 questions, 2
 * answers), arg1 is the new value.
 */
class ProgressHandler extends Handler {

	static final int ARTICLE = 0, QUESTION = 1, ANSWER = 2;

	final ModeratorTaskActivity activity;

	ProgressHandler(ModeratorTaskActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		ProgressBar bar = msg.what == ARTICLE ? activity.articleProgress
				: msg.what == QUESTION ? activity.questionProgress : activity.answerProgress;
		bar.setProgress(msg.arg1);
	}
}
