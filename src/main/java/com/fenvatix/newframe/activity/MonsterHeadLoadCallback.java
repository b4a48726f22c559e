package com.fenvatix.newframe.activity;

import android.graphics.Bitmap;

/**
 * Shows the moderator's loaded picture; a failed load leaves the placeholder.
 */
class MonsterHeadLoadCallback implements com.c.a.b.b {

	final TopicActivity activity;

	MonsterHeadLoadCallback(TopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void loadCompleted(Bitmap bitmap) {
		if (bitmap != null) {
			activity.monsterHead.setImageBitmap(bitmap);
		}
	}
}
