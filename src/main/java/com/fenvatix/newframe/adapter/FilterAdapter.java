/*
 * Shows filter items as CheckedTextViews. The ticks live in the adapter's own checked list, not in
 * the views, so they survive rows being rebuilt. getCheckedItems walks items and keeps those found
 * in checked. The result follows list order, whatever order the taps came in.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.fenvatix.baseData.data.FilterItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of filter choices that can each be ticked; a tap on a row ticks or unticks it.
 */
public class FilterAdapter extends BaseAdapter {

	private final Context context;
	private final List<FilterItem> items;
	/**
	 * Matches use FilterItem's equals, through contains and remove.
	 */
	private final List<FilterItem> checked = new ArrayList<FilterItem>();

	public FilterAdapter(Context context, List<FilterItem> items) {
		this.context = context;
		this.items = items;
	}

	/** The ticked choices, in list order. */
	public FilterItem[] getCheckedItems() {
		List<FilterItem> out = new ArrayList<FilterItem>();
		for (FilterItem item : items) {
			if (checked.contains(item)) {
				out.add(item);
			}
		}
		return out.toArray(new FilterItem[0]);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public FilterItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FilterItem item = items.get(position);
		// A new row each call, with its tick restored from checked.
		final CheckedTextView row = new CheckedTextView(context);
		row.setPadding(24, 24, 24, 24);
		row.setText(item.name);
		row.setChecked(checked.contains(item));
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// remove returns false when the item was not ticked, so one tap unticks a ticked
				// item or ticks an unticked one.
				if (!checked.remove(item)) {
					checked.add(item);
				}
				// Reading the tick back from checked keeps the view in step with the list.
				row.setChecked(checked.contains(item));
			}
		});
		return row;
	}
}
