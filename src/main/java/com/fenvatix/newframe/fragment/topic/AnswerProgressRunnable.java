package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;

/**
 * Fills the answer progress bar step by step up to the share done (percent).
 */
class AnswerProgressRunnable implements Runnable {

	final ModeratorTaskActivity activity;
	final ModeratorTaskInfo info;

	AnswerProgressRunnable(ModeratorTaskActivity activity, ModeratorTaskInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void run() {
		int target = info.progress.answerTotal == 0 ? 0 : Math.min(100, info.progress.answerCount * 100 / info.progress.answerTotal);
		for (int value = 0; value <= target; value += 5) {
			activity.handler.obtainMessage(ProgressHandler.ANSWER, Math.min(value, target), 0).sendToTarget();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
		activity.handler.obtainMessage(ProgressHandler.ANSWER, target, 0).sendToTarget();
	}
}
