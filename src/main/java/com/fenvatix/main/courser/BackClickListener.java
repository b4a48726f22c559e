/*
 * Click listener that closes the course editing fragment by calling its finish method when tapped.
 */
package com.fenvatix.main.courser;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CourserEditFragment fragment;

	BackClickListener(CourserEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.finish();
	}
}
