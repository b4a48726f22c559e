/*
 * Starts the fragment's check-and-publish step when the submit button is clicked.
 */
package com.fenvatix.quanzi.Pubish;

import android.view.View;

class SubmitClickListener2 implements View.OnClickListener {
	final PublishFragment fragment;

	SubmitClickListener2(PublishFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		fragment.submit();
	}
}
