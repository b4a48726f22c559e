package com.fenvatix.newframe.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The publish button is on only while there is text to publish.
 */
class AnswerReplyTextWatcher implements TextWatcher {

	final AnswerDetailActivity activity;

	AnswerReplyTextWatcher(AnswerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.publishButton.setEnabled(s.length() > 0);
	}
}
