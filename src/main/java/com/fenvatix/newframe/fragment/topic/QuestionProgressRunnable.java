package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;

/**
 * Fills the question progress bar step by step up to the share done (percent).
 */
class QuestionProgressRunnable implements Runnable {

	final ModeratorTaskActivity activity;
	final ModeratorTaskInfo info;

	QuestionProgressRunnable(ModeratorTaskActivity activity, ModeratorTaskInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void run() {
		int target = info.progress.questionTotal == 0 ? 0 : Math.min(100, info.progress.questionCount * 100 / info.progress.questionTotal);
		for (int value = 0; value <= target; value += 5) {
			activity.handler.obtainMessage(ProgressHandler.QUESTION, Math.min(value, target), 0).sendToTarget();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
		activity.handler.obtainMessage(ProgressHandler.QUESTION, target, 0).sendToTarget();
	}
}
