/*
 * Routes a click on the submit button to PutongPublishFragment.submit, which validates the input
 * and starts the background send.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {

	final PutongPublishFragment owner;

	SubmitClickListener(PutongPublishFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		owner.submit();
	}
}
