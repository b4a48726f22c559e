/*
 * Closes a DataStatisticPageFragment through its own finish method when the attached left button
 * is clicked.
 */
package com.fenvatix.main.commActivity;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final DataStatisticPageFragment fragment;

	CloseClickListener(DataStatisticPageFragment fragment) {
		this.fragment=fragment;}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}
}
