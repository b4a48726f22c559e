package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;

/**
 * Fills the article progress bar step by step up to the share done (percent).
 */
class ArticleProgressRunnable extends ProgressRunnable {

	ArticleProgressRunnable(ModeratorTaskActivity activity, ModeratorTaskInfo info) {
		super(activity, ProgressHandler.ARTICLE, info.progress.articleCount, info.progress.articleTotal);
	}
}
