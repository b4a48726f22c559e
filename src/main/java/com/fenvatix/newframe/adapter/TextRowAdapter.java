/*
 * Subclasses supply only text. The base class does the count, the item lookup, the position ids
 * and view reuse. Rows have 24 padding on the sides; top and bottom use one value per adapter, 24
 * by default, and TradeListAdapter passes 12.
 */
package com.fenvatix.newframe.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the screen's own list, each a padded TextView showing what text gives for its item.
 */
public abstract class TextRowAdapter<T> extends BaseAdapter {

	private final Context context;
	private final List<T> items;
	/**
	 * Set once in the constructor and used for both top and bottom.
	 */
	private final int verticalPadding;

	protected TextRowAdapter(Context context, List<T> items) {
		this(context, items, 24);
	}

	protected TextRowAdapter(Context context, List<T> items, int verticalPadding) {
		this.context = context;
		this.items = items;
		this.verticalPadding = verticalPadding;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A reused row may come from another item, so padding and text are set again on every
		// bind.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		row.setPadding(24, verticalPadding, 24, verticalPadding);
		row.setText(text(items.get(position)));
		return row;
	}

	/** The row's text for one item. */
	protected abstract CharSequence text(T item);
}
