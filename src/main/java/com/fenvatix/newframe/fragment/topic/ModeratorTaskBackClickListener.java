package com.fenvatix.newframe.fragment.topic;

import android.app.Activity;

/**
 * Title-bar back button: closes the screen.
 */
class ModeratorTaskBackClickListener extends BackClickListener {

	ModeratorTaskBackClickListener(Activity activity) {
		super(activity);
	}
}
