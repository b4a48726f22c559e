package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;

/**
 * Fills the question progress bar step by step up to the share done (percent).
 */
class QuestionProgressRunnable extends ProgressRunnable {

	QuestionProgressRunnable(ModeratorTaskActivity activity, ModeratorTaskInfo info) {
		super(activity, ProgressHandler.QUESTION, info.progress.questionCount, info.progress.questionTotal);
	}
}
