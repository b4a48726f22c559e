package com.fenvatix.newframe.activity;

/**
 * The answer is out of the collection: the icon shows it.
 */
class AnswerUncollectCallback extends AnswerCollectCallback {

	AnswerUncollectCallback(AnswerDetailActivity activity) {
		super(activity, false);
	}
}
