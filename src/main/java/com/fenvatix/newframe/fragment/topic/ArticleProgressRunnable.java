package com.fenvatix.newframe.fragment.topic;

import com.fenvatix.newframe.bean.topic.ModeratorTaskInfo;

/**
 * Fills the article progress bar step by step up to the share done (percent).
 */
class ArticleProgressRunnable implements Runnable {

	final ModeratorTaskActivity activity;
	final ModeratorTaskInfo info;

	ArticleProgressRunnable(ModeratorTaskActivity activity, ModeratorTaskInfo info) {
		this.activity = activity;
		this.info = info;
	}

	@Override
	public void run() {
		int target = info.progress.articleTotal == 0 ? 0 : Math.min(100, info.progress.articleCount * 100 / info.progress.articleTotal);
		for (int value = 0; value <= target; value += 5) {
			activity.handler.obtainMessage(ProgressHandler.ARTICLE, Math.min(value, target), 0).sendToTarget();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return;
			}
		}
		activity.handler.obtainMessage(ProgressHandler.ARTICLE, target, 0).sendToTarget();
	}
}
