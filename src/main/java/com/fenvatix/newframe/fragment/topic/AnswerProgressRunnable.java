package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;

/**
 * Fills the answer progress bar step by step up to the share done (percent).
 */
class AnswerProgressRunnable extends ProgressRunnable {

	AnswerProgressRunnable(ModeratorTaskActivity activity, ModeratorTaskInfo info) {
		super(activity, ProgressHandler.ANSWER, info.progress.answerCount, info.progress.answerTotal);
	}
}
