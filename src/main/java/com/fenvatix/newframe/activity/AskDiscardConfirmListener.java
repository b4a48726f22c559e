/*
 * Runs when the user confirms dropping the unfinished question, and hands the screen to
 * discardAndFinish, which does the leaving.
 */
package com.fenvatix.newframe.activity;

import com.fenvatix.newframe.dialog.IConfirmOperateListener;

/**
 * Confirmed to drop the question: leaves.
 */
class AskDiscardConfirmListener implements IConfirmOperateListener {

	final AskActivity activity;

	AskDiscardConfirmListener(AskActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		AskActivity.discardAndFinish(activity);
	}
}
