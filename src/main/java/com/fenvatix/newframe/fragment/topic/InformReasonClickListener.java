package com.fenvatix.newframe.fragment.topic;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a reason; the last one ("自定义") opens the field for the user's own words.
 */
class InformReasonClickListener implements AdapterView.OnItemClickListener {

	final InformActivity activity;

	InformReasonClickListener(InformActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		boolean custom = position == activity.reasons.size() - 1;
		activity.customContent = custom ? null : activity.reasons.get(position);
		activity.customReason.setVisibility(custom ? View.VISIBLE : View.INVISIBLE);
		activity.adapter.selected = position;
		activity.adapter.notifyDataSetChanged();
	}
}
