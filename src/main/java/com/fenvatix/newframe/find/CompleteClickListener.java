/*
 * Hands the ticked choices of the filter's list to its select listener when Complete is tapped.
 */
package com.fenvatix.newframe.find;

import android.view.View;
import android.widget.ListView;

import com.fenvatix.familyeducation.R;
import com.fenvatix.newframe.adapter.FilterAdapter;

/**
 * "Complete" on a multi-choice filter: reports the ticked choices.
 */
class CompleteClickListener implements View.OnClickListener {

	final MultiListFliterView view;

	CompleteClickListener(MultiListFliterView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The list is found by id on each tap, and its adapter is cast to FilterAdapter. With no
		// select listener set, the tap does nothing.
		FilterAdapter adapter = (FilterAdapter) ((ListView) view.findViewById(R.id.listView)).getAdapter();
		if (view.selectListener != null) {
			view.selectListener.onSelect(adapter.getCheckedItems());
		}
	}
}
