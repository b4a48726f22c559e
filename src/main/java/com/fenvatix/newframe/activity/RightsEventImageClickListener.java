package com.fenvatix.newframe.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * The "+" cell opens the picture picker for as many more as allowed.
 */
class RightsEventImageClickListener implements AdapterView.OnItemClickListener {

	final RightsEventPublishShowActivity activity;

	RightsEventImageClickListener(RightsEventPublishShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.imageItems.get(position).isAdd) {
			activity.pickImages();
		}
	}
}
