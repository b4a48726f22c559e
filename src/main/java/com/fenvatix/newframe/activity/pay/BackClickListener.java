/*
 * Public and extended by other listeners. It finishes whichever activity it was built with, on any
 * click.
 */
package com.fenvatix.newframe.activity.pay;

import android.app.Activity;
import android.view.View;

/**
 * Title-bar back button: closes the screen.
 */
public class BackClickListener implements View.OnClickListener {

	final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
