package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class AttentionTopicBackClickListener extends BackClickListener {

	AttentionTopicBackClickListener(Activity activity) {
		super(activity);
	}
}
