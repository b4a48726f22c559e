/*
 * Wraps the given adapter in a row adapter before handing it to the base list, so each inner row
 * is a horizontal line of equal-width item views. The row adapter follows the item adapter's
 * change notifications, so a changed item count changes the row count.
 */
package com.fenvatix.ui.PLAListView.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import com.fenvatix.familyeducation.R;
import com.fenvatix.ui.PLAListView.internal.PLA_AbsListView;

/**
 * A list that shows its adapter's items side by side in columns (plaColumnNumber, two unless
 * set), one row of items per list row.
 */
public class MultiColumnListView extends PLA_AbsListView {

	private final int columns;

	public MultiColumnListView(Context context) {
		this(context, null);
	}

	public MultiColumnListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PinterestLikeAdapterView);
		// A column count of zero or less from the attribute is raised to 1.
		columns = Math.max(1, a.getInt(R.styleable.PinterestLikeAdapterView_plaColumnNumber, 2));
		a.recycle();
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new RowAdapter(adapter));
	}

	/** Groups the items into rows of the column count. */
	private final class RowAdapter extends BaseAdapter {
		private final ListAdapter items;

		RowAdapter(ListAdapter items) {
			this.items = items;
			items.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			// Rounds up: 5 items in 2 columns give (5 + 1) / 2 = 3 rows, the last holding one
			// item.
			return (items.getCount() + columns - 1) / columns;
		}

		@Override
		public Object getItem(int row) {
			// Each row stands for its first item.
			return items.getItem(row * columns);
		}

		@Override
		public long getItemId(int row) {
			return row;
		}

		@Override
		public View getView(int row, View convertView, ViewGroup parent) {
			LinearLayout line = new LinearLayout(parent.getContext());
			for (int column = 0; column < columns; column++) {
				int position = row * columns + column;
				// Every call builds a new line and asks the item adapter for fresh views. Cells
				// past the last item get an empty View, so a short last row keeps its items at
				// column width.
				View item = position < items.getCount() ? items.getView(position, null, line) : new View(parent.getContext());
				line.addView(item, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
			}
			return line;
		}
	}
}
