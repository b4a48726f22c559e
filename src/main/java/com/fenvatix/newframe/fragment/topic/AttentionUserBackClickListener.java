package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class AttentionUserBackClickListener extends BackClickListener {

	AttentionUserBackClickListener(Activity activity) {
		super(activity);
	}
}
