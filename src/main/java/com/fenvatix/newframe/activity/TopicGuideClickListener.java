/*
 * Hides the guide image it was built with by setting it to GONE. The image then stops drawing and
 * takes no layout space or further taps.
 */
package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.ImageView;

/**
 * A tap on the guide overlay hides it.
 */
class TopicGuideClickListener implements View.OnClickListener {

	final TopicActivity activity;
	final ImageView guide;

	TopicGuideClickListener(TopicActivity activity, ImageView guide) {
		this.activity = activity;
		this.guide = guide;
	}

	@Override
	public void onClick(View v) {
		guide.setVisibility(View.GONE);
	}
}
