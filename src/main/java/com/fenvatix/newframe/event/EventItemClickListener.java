/*
 * Opens EventDetailActivity for the tapped row of the admin event list and passes that event's id
 * under the "id" extra.
 */
package com.fenvatix.newframe.event;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class EventItemClickListener implements AdapterView.OnItemClickListener {
	final EventAdminActivity activity;

	EventItemClickListener(EventAdminActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View v, int position, long id) {
		// Row positions run one ahead of items, so tapping position 3 sends the id of
		// items.get(2).
		Intent detail = new Intent(activity, EventDetailActivity.class);
		// the list view's header occupies position 0
		detail.putExtra("id", activity.items.get(position - 1).id);
		activity.startActivity(detail);
	}
}
